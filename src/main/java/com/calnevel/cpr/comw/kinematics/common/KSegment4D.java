package com.calnevel.cpr.comw.kinematics.common;

import com.calnevel.cpr.comw.kinematics.enumeration.HorizontalPositionSegmentEnum;
import com.calnevel.cpr.comw.kinematics.enumeration.KBoundingTypology;
import com.calnevel.cpr.comw.kinematics.point.KGeoPoint2DReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.point.KGeoPoint3DReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.point.KGeoPoint4DReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.report.KGeoIntersectionDataReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.report.KOrthogonalProjectionDataReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.report.KPointAtDistanceOnSegmentDataReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.segment.KBoundingAreaReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.segment.KBoundingBoxReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.segment.KGeodeticSegmentDataReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.segment.KSegment4DReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.utility.DataManager;
import com.calnevel.cpr.comw.kinematics.utility.DataVerifier;
import com.calnevel.cpr.comw.kinematics.utility.TraceAccess;
import com.calnevel.cpr.comw.kinematics.utility.exception.InternalConstructionException;
import com.calnevel.cpr.comw.kinematics.utility.exception.InvalidParameterException;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.GeoPoint2DReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.GeoPoint4DReadOnlyInterface;

import java.util.ArrayList;

/**
 * KSegment4D is used to compute 4D geodetic segment features
 * 
 *
 */
class KSegment4D implements KSegment4DReadOnlyInterface {

  // KSegment3D used to manage 3D computation
  private KSegment3D segment3D;
  
  // initialPointTime represent the initial point time
  private long initialPointTime;
  /**
   * Get initial event
   */
  public long getInitialPointTime() {
    // The value is stored unchanged once DataVerifier.isValidTime accepts it; the unit is whatever
    // the input point carries.
    return initialPointTime;
  }

  // finalPointTime represent final point time
  private long finalPointTime;
  /**
   * Get final event
   */
  public long getFinalPointTime() {
    // The constructor does not order the times, so this can be earlier than the initial time.
    return finalPointTime;
  }


  /**
   * Constructor from 4D points of following type: 
   * GeoPoint4DReadOnlyInterface
   * 
   * @param initialPoint <code>initialPoint</code> is a <code>GeoPoint4DReadOnlyInterface</code> that represent the initial point of the segment.
   * @param finalPoint <code>finalPoint</code> is a <code>GeoPoint4DReadOnlyInterface</code> that represent the final point of the segment.
   * @throws InternalConstructionException if internal object construction fails
   * @throws InvalidParameterException if one or more input parameter are not within allowed range 
   */
  KSegment4D(GeoPoint4DReadOnlyInterface initialPoint, GeoPoint4DReadOnlyInterface finalPoint) throws InvalidParameterException, InternalConstructionException {
    // The 3D segment is built first, so position and level errors are raised before any time is
    // checked. The two times are validated independently, and nothing requires the final time to
    // follow the initial time.
    this.segment3D = new KSegment3D(initialPoint.getPosition3D(), finalPoint.getPosition3D());
    // Verify the validity of initial point time
    if(!DataVerifier.isValidTime(initialPoint.getPositionTime().getValue())) {
      // Both time checks use the same message, so the trace does not tell the initial time from
      // the final one.
      TraceAccess.getInstance().warning("Time is invalid.");
      throw(new InvalidParameterException("Time is invalid."));      
    }
    this.initialPointTime = initialPoint.getPositionTime().getValue();
    // Verify the validity of final point time
    if(!DataVerifier.isValidTime(finalPoint.getPositionTime().getValue())) {
      // Reached only once the initial time is valid and already stored; the throw discards the
      // object.
      TraceAccess.getInstance().warning("Time is invalid.");
      throw(new InvalidParameterException("Time is invalid."));      
    }
    this.finalPointTime = finalPoint.getPositionTime().getValue();
  }

  /**
   * This requirement represents the reply to the query assigned to the class.
   * Access the initial 4D point of segment.
   * 
   * @return <code>initialPoint</code> as result of computation
   * @throws InternalConstructionException if internal object construction fails
   */
  @Override
  public KGeoPoint4DReadOnlyInterface getInitialPoint4D() throws InternalConstructionException {
    // Result value
    KGeoPoint4DReadOnlyInterface point = null;
    
    // Computing the initial 4D point of segment
    point = new KGeoPoint4D((KGeoPoint3D)this.segment3D.getInitialPoint3D(), this.initialPointTime);
    
    // Return initial 4D point of a segment
    return point;
  }
  
  /**
   * This requirement represents the reply to the query assigned to the class.
   * Access the final 4D point of segment.
   * 
   * @return <code>finalPoint</code> as result of computation
   * @throws InternalConstructionException if internal object construction fails
   */
  @Override
  public KGeoPoint4DReadOnlyInterface getFinalPoint4D() throws InternalConstructionException {
    // Result value
    KGeoPoint4DReadOnlyInterface point = null;
    
    // Computing the final 4D point of segment
    point = new KGeoPoint4D((KGeoPoint3D)this.segment3D.getFinalPoint3D(), this.finalPointTime);

    // Return final 4D point of a segment
    return point;
  }

  /**
   * This requirement represents the reply to the query assigned to the class.
   * Build 3D bounding box of current segment
   * 
   * @param tipology represent bounding box tipology, See {@link KBoundingTypology} with values: NO_REFINED_AREA, REFINED_AREA
   * @param offsetAngle represent angle offset for bounding box, in milliseconds of arcs
   * @param offsetLevel represent a level that will be initial point level  for Bounding box, in feets.
   * 
   * @return <code>KBoundingBoxReadOnlyInterface</code> as result of computation
   * @throws InvalidParameterException if one or more input parameter are not within allowed range 
   * @throws InternalConstructionException if internal object construction fails
   */
  @Override
  public KBoundingBoxReadOnlyInterface getSegmentBoundingBox(KBoundingTypology tipology, int offsetAngle, float offsetLevel) throws InvalidParameterException, InternalConstructionException {
    
    // The box is the 3D one. Times play no part in it.
    return this.segment3D.getSegmentBoundingBox(tipology, offsetAngle, offsetLevel);
  }

  /**
   * This requirement represents the reply to the query assigned to the class.
   * Access the initial 3D point of segment.
   * 
   * @return <code>initialPoint</code> as result of computation
   * @throws InternalConstructionException if internal object construction fails
   */
  @Override
  public KGeoPoint3DReadOnlyInterface getInitialPoint3D() throws InternalConstructionException {

    // getInitialPoint4D casts this result to KGeoPoint3D. The cast holds because KSegment3D always
    // builds a KGeoPoint3D, with its level in meters.
    return(this.segment3D.getInitialPoint3D());
  }

  /**
   * This requirement represents the reply to the query assigned to the class.
   * Access the final 3D point of segment.
   * 
   * @return <code>finalPoint</code> as result of computation
   * @throws InternalConstructionException if internal object construction fails
   */
  @Override
  public KGeoPoint3DReadOnlyInterface getFinalPoint3D() throws InternalConstructionException {

    // Same as the initial point: the value is a KGeoPoint3D, so the cast in getFinalPoint4D holds.
    return(this.segment3D.getFinalPoint3D());
  }

  /**
   * This requirement represents the reply to the query assigned to the class.
   * Compute basic segment data
   * 
   * @return <code>KGeodeticSegmentDataReadOnlyInterface</code> as result of computation
   * @throws InternalConstructionException if internal object construction fails
   */
  @Override
  public KGeodeticSegmentDataReadOnlyInterface computeBasicData() throws InternalConstructionException {
    
    // The basic data comes from the 2D segment; levels and times are not included.
    return this.segment3D.computeBasicData();
  }

  /**
   * This requirement represents the reply to the query assigned to the class.
   * Compute interpolated point on the segment at a distance from the initial point.
   * 
   * @param geoDistance represent a geodetic distance in meters from initial point and the searched point
   * 
   * @return <code>KPointAtDistanceOnSegmentDataReadOnlyInterface</code> as result of computation
   * @throws InvalidParameterException if one or more input parameter are not within allowed range 
   * @throws InternalConstructionException if internal object construction fails
   */
  @Override
  public KPointAtDistanceOnSegmentDataReadOnlyInterface getPointAtDistanceOnSegment(double geoDistance) throws InvalidParameterException, InternalConstructionException {

    // The point is found by horizontal distance only, and no time is interpolated here.
    return this.segment3D.getPointAtDistanceOnSegment(geoDistance);
  }
  
  /** 
   * This requirement represents the reply to the query assigned to the class.
   * Compute orthogonal projection of a point on the segment
   * 
   * @param refPoint <code>refPoint</code> is a <code>GeoPoint2DReadOnlyInterface</code> that represent point used for orthogonal projection
   *        computation 
   * 
   * @return <code>KOrthogonalProjectionDataReadOnlyInterface</code> as result of computation
   * @throws InvalidParameterException if one or more input parameter are not within allowed range 
   * @throws InternalConstructionException if internal object construction fails
   */
  @Override
  public KOrthogonalProjectionDataReadOnlyInterface getOrthogonalProjection(GeoPoint2DReadOnlyInterface refPoint) throws InvalidParameterException, InternalConstructionException {

    // Projection is on the ground track; levels and times are ignored.
    return this.segment3D.getOrthogonalProjection(refPoint);
  }

  /** 
   * This requirement represents the reply to the query assigned to the class.
   * Compute orthogonal projection of a point on the segment
   * 
   * @param refPoint <code>refPoint</code> is a <code>KGeoPoint2DReadOnlyInterface</code> that represent point used for orthogonal projection
   *        computation 
   * 
   * @return <code>KOrthogonalProjectionDataReadOnlyInterface</code> as result of computation.
   * @throws InvalidParameterException if one or more input parameter are not within allowed range 
   * @throws InternalConstructionException if internal object construction fails
   */
  @Override
  public KOrthogonalProjectionDataReadOnlyInterface getOrthogonalProjection(KGeoPoint2DReadOnlyInterface refPoint) throws InvalidParameterException, InternalConstructionException {

    return this.segment3D.getOrthogonalProjection(refPoint);
  }
  /**
   * This requirement represents the reply to the query assigned to the class.
   * Compute 2D segment intersection, using the current segment as first
   * 
   * @param initialPoint <code>initialPoint</code> is a <code>GeoPoint2DReadOnlyInterface</code> that represent the initial point of the 2D segment.
   * @param finalPoint <code>finalPoint</code> is a <code>GeoPoint2DReadOnlyInterface</code> that represent the final point of the 2D segment.
   * 
   * @return <code>KGeoIntersectionDataReadOnlyInterface</code> as result of computation
   * @throws InvalidParameterException if one or more input parameter are not within allowed range 
   * @throws InternalConstructionException if internal object construction fails
   */
  @Override
  public KGeoIntersectionDataReadOnlyInterface getGeodeticIntersection(GeoPoint2DReadOnlyInterface initialPoint, GeoPoint2DReadOnlyInterface finalPoint) throws InvalidParameterException, InternalConstructionException {

    // The intersection is horizontal. Times and levels of this segment are not compared.
    return this.segment3D.getGeodeticIntersection(initialPoint, finalPoint);
  }
  /**
   * This requirement represents the reply to the query assigned to the class.
   * Compute 2D segment intersection, using the current segment as first
   * 
   * @param initialPoint <code>initialPoint</code> is a <code>KGeoPoint2DReadOnlyInterface</code> that represent the initial point of the 2D segment.
   * @param finalPoint <code>finalPoint</code> is a <code>KGeoPoint2DReadOnlyInterface</code> that represent the final point of the 2D segment.
   * 
   * @return <code>KGeoIntersectionDataReadOnlyInterface</code> as result of computation.
   * @throws InvalidParameterException if one or more input parameter are not within allowed range 
   * @throws InternalConstructionException if internal object construction fails
   */
  @Override
  public KGeoIntersectionDataReadOnlyInterface getGeodeticIntersection(KGeoPoint2DReadOnlyInterface initialPoint, KGeoPoint2DReadOnlyInterface finalPoint) throws InvalidParameterException, InternalConstructionException {

    return this.segment3D.getGeodeticIntersection(initialPoint, finalPoint);
  }

  /**
   * This requirement represents the reply to the query assigned to the class.
   * Compute current segment bounding area on earth surface.
   * 
   * @param tipology <code>tipology</code> represent area tipology: NO_REFINED_AREA, REFINED_AREA
   * @param offsetAngle <code>offsetAngle</code> represent angle offset for computing the bounding box, expressed in milliseconds of arc
   * 
   * @return <code>KBoundingAreaReadOnlyInterface</code> as result of computation
   * @throws InvalidParameterException if one or more input parameter are not within allowed range 
   * @throws InternalConstructionException if internal object construction fails
   */
  @Override
  public KBoundingAreaReadOnlyInterface getSegmentBoundingArea(KBoundingTypology tipology, int offsetAngle) throws InvalidParameterException, InternalConstructionException {
    
    // The bounding area is 2D and delegated down unchanged.
    return this.segment3D.getSegmentBoundingArea(tipology, offsetAngle);
  }

  /**
   * This requirement represents the reply to the query assigned to the class.
   * Compute segment subdivision with each new point equally spaced of assigned geodetic distance.
   * 
   * @param deltaDistance is used to set the distance between two successive evaluated points
   * 
   * @return <code>ArrayList<KGeoPoint2DReadOnlyInterface></code> as result of computation.
   * @throws InvalidParameterException if one or more input parameter are not within allowed range 
   * @throws InternalConstructionException if internal object construction fails
   */
  @Override
  public ArrayList<KGeoPoint2DReadOnlyInterface> computeSegmentSubDivision(double deltaDistance) throws InvalidParameterException, InternalConstructionException {
    
    // Subdivision points are 2D, with no level or time.
    return this.segment3D.computeSegmentSubDivision(deltaDistance);
  }

  /**
   * This requirement represents the reply to the query assigned to the class.
   * Check position of a 2D geodetic point with respect to the segment.
   * 
   * @param refPoint <code>refPoint</code> represent a <code>KGeoPoint2DReadOnlyInterface</code> point 
   * 
   * @return <code>HorizontalPositionSegmentEnum</code> as result of computation 
   * @throws InternalConstructionException if internal object construction fails
   */
  @Override
  public HorizontalPositionSegmentEnum checkOnLeftRightCriteria(KGeoPoint2DReadOnlyInterface refPoint) throws InternalConstructionException {
    
    // Left or right is decided on the ground track only.
    return this.segment3D.checkOnLeftRightCriteria(refPoint);
  }

  /**
   * This requirement represents the reply to the query assigned to the class.
   * Acquire segment initial point
   * 
   * @return <code>KGeoPoint2DReadOnlyInterface</code> as result of computation
   */
  @Override
  public KGeoPoint2DReadOnlyInterface getInitialPoint2D() {
    
    return(this.segment3D.getInitialPoint2D());
  }

  /**
   * This requirement represents the reply to the query assigned to the class.
   * Acquire segment final point
   * 
   * @return <code>KGeoPoint2DReadOnlyInterface</code> as result of computation
   */
  @Override
  public KGeoPoint2DReadOnlyInterface getFinalPoint2D() {

    return(this.segment3D.getFinalPoint2D());
  }

  /**
   * Get string representation of the object, used for logging
   */
  @Override
  public String toString() {
    StringBuilder result = new StringBuilder();

    // Line feed
    final String NEW_LINE = "\n";

    result.append(" KSegment4D {");
    result.append(NEW_LINE);
    result.append(this.segment3D);
    result.append(NEW_LINE);
    result.append("Initial Point Time");
    result.append(NEW_LINE);
    result.append("  time: ");
    result.append(this.initialPointTime);
    result.append(" evt");
    result.append(NEW_LINE);
    result.append("Final Point Time");
    result.append(NEW_LINE);
    result.append("  time: ");
    result.append(this.finalPointTime);
    result.append(" evt");
    result.append(NEW_LINE);
    result.append(" }");

    return result.toString();
  }
  
  /**
   * Verify if the level is between initial point level and final point level 
   * 
   * @param referenceLevel <code>referenceLevel</code> represent a reference level 
   * @param levelThreshold <code>levelThreshold</code> represent level threshold in meters that will be used to relax the segment level range
   * @param initialPointSegment is a <code>KGeoPoint4D</code> representing the 4D initial point of the segment.
   * @param finalPointSegment is a <code>KGeoPoint4D</code> representing the 4D final point of the segment.
   * 
   * @return <code>boolean</code> as result of computation, true if 'referenceLevel' is in range, false in other case
   */
  static boolean isInLevelRange(double referenceLevel, double levelThreshold, KGeoPoint4D initialPointSegment, KGeoPoint4D finalPointSegment) {
    // Return value
    boolean result = false;
    // Get levels in meters
    double initialPointLevel = ((KGeoPoint3D)initialPointSegment.getPoint3D()).getLevelMeter();
    // Levels are read through getLevelMeter, so referenceLevel and levelThreshold must be in
    // meters as well. The endpoints may come in either order.
    double finalPointLevel = ((KGeoPoint3D)finalPointSegment.getPoint3D()).getLevelMeter();
    // Initialize minimum and maximum level values with zeros
    double minLevel = 0.0;
    // One of the branches below always overwrites these zeros.
    double maxLevel = 0.0;
    // Compare levels and compute in this way minimum and maximum values of level
    if(DataManager.isLessThan(initialPointLevel, finalPointLevel, 0.0)) {
      // With tolerance 0.0 this is a strict comparison. Equal levels take the else branch, which
      // gives the same min and max.
      minLevel = initialPointLevel;
      maxLevel = finalPointLevel;
    } else {
      minLevel = finalPointLevel;
      maxLevel = initialPointLevel;
    }
    // Compare reference level with minimum and maximum values and compute result
    if(DataManager.isGreaterEqualTo(referenceLevel, (minLevel - levelThreshold), 0.0) && DataManager.isLessEqualTo(referenceLevel, (maxLevel + levelThreshold), 0.0)) {
      // Both bounds are inclusive and widened by the threshold. With levels 1000 m and 3000 m and
      // a threshold of 150 m, any value from 850 to 3150 m inclusive passes. A negative threshold
      // narrows the range, and it is empty once the threshold goes below minus half the span.
      result = true;
    }
    
    return result;
  }
  
  /**
   * Verify if the time is between initial point time and final point time 
   * 
   * @param referenceTime <code>referenceTime</code> represent a reference time
   * @param timeThreshold <code>timeThreshold</code> represent time threshold that will be used to relax the segment time range
   * @param initialPointSegment is a <code>KGeoPoint4D</code> representing the 4D initial point of the segment.
   * @param finalPointSegment is a <code>KGeoPoint4D</code> representing the 4D final point of the segment.
   * 
   * @return <code>boolean</code> as result of computation, true if 'referenceTime' is in range, false in other case.
   */
  static boolean isInTimeRange(long referenceTime, long timeThreshold, KGeoPoint4D initialPointSegment, KGeoPoint4D finalPointSegment) {
    // Return value
    boolean result = false;
    // Compare reference time with initial and final point times, taking into account time threshold.
    if((referenceTime >= (initialPointSegment.getTime() - timeThreshold)) && referenceTime < (finalPointSegment.getTime() + timeThreshold)) {
      // The lower bound is inclusive and the upper bound exclusive. Unlike the level check, the
      // endpoints are not reordered. With times 100 and 200 and a threshold of 10, 90 passes and
      // 210 fails. If the initial time is later than the final time, the range shrinks or becomes
      // empty.
      result = true;
    }
    
    return result;
  }

}
