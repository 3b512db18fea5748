package com.calnevel.cpr.comw.kinematics.common;

import com.calnevel.cpr.comw.kinematics.enumeration.HorizontalPositionSegmentEnum;
import com.calnevel.cpr.comw.kinematics.enumeration.KBoundingTypology;
import com.calnevel.cpr.comw.kinematics.point.KGeoPoint2DReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.point.KGeoPoint3DReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.point.KTrajectoryPointReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.report.KGeoIntersectionDataReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.report.KOrthogonalProjectionDataReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.report.KPointAtDistanceOnSegmentDataReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.segment.KBoundingAreaReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.segment.KBoundingBoxReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.segment.KGeodeticSegmentDataReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.segment.KSegment3DReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.utility.DataConverter;
import com.calnevel.cpr.comw.kinematics.utility.DataManager;
import com.calnevel.cpr.comw.kinematics.utility.DataVerifier;
import com.calnevel.cpr.comw.kinematics.utility.TraceAccess;
import com.calnevel.cpr.comw.kinematics.utility.exception.InternalConstructionException;
import com.calnevel.cpr.comw.kinematics.utility.exception.InvalidParameterException;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.GeoPoint2DReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.GeoPoint3DReadOnlyInterface;

import java.util.ArrayList;

/**
 * KSegment3D is used to compute 3D geodetic segment features
 * 
 *
 */
class KSegment3D implements
  KSegment3DReadOnlyInterface {


  // KSegment2D used to manage 2D computation
  private KSegment2D segment2D;
  
  // initialPointLevel represent the initial point level
  private double initialPointLevel;
  /**
   * Get initial point level 
   */
  public double getInitialPointLevel() {
    // Returned in meters, not feet. Both constructors convert the altitude before storing it.
    return initialPointLevel;
  }

  // finalPointLevel represent final point level
  private double finalPointLevel;
  /**
   * Get final point level 
   */
  public double getFinalPointLevel() {
    // Returned in meters, like the initial level.
    return finalPointLevel;
  }

  /**
   * Constructor from 3D points of following type: 
   * GeoPoint3DReadOnlyInterface
   * 
   * @param initialPoint <code>GeoPoint3DReadOnlyInterface</code> represent the initial point of the segment.
   * @param finalPoint <code>GeoPoint3DReadOnlyInterface</code> represent the final point of the segment.
   * @throws InternalConstructionException if internal object construction fails
   * @throws InvalidParameterException if one or both input points are not within allowed range.
   */
  KSegment3D(GeoPoint3DReadOnlyInterface initialPoint, GeoPoint3DReadOnlyInterface finalPoint) throws InvalidParameterException, InternalConstructionException {
    // The 2D segment is built first. A horizontal position that KSegment2D rejects therefore fails
    // before either level is looked at. Levels are range-checked on the raw feet value, before
    // conversion.
    this.segment2D = new KSegment2D(initialPoint.getPosition2D(), finalPoint.getPosition2D());
    // Verify if the initial point level is between minimum and maximum feet.
    if(!DataVerifier.isValidLevelFeet(initialPoint.getAltitude().getValue())) {
      // The warning is traced before throwing, so the rejection shows in the trace even if the
      // caller catches the exception.
      TraceAccess.getInstance().warning("Initial level out of range.");
      throw(new InvalidParameterException("Initial level out of range."));
    }
    // Convert level from feet to meters.
    this.initialPointLevel = DataConverter.convFeetToMeter(initialPoint.getAltitude().getValue());
    // Verify if the final point level is between minimum and maximum feet.
    if(!DataVerifier.isValidLevelFeet(finalPoint.getAltitude().getValue())) {
      // The final level is checked only after the initial level has passed. An out-of-range final
      // level discards the half-built object.
      TraceAccess.getInstance().warning("Final level out of range.");
      throw(new InvalidParameterException("Final level out of range."));
    }
    // Convert level from feet to meters.
    this.finalPointLevel = DataConverter.convFeetToMeter(finalPoint.getAltitude().getValue());
  }
  
  /**
   * Constructor from 3D points of following type: 
   * KTrajectoryPointReadOnlyInterface
   * 
   * @param initialPoint <code>initialPoint</code> is a KTrajectoryPointReadOnlyInterface that represent the initial point of the segment.
   * @param finalPoint <code>finalPoint</code> is a KTrajectoryPointReadOnlyInterface that represent the final point of the segment.
   * @throws InternalConstructionException if internal object construction fails
   */
  KSegment3D(KTrajectoryPointReadOnlyInterface initialPoint, KTrajectoryPointReadOnlyInterface finalPoint) throws InternalConstructionException {
    // There is no level range check here, unlike the GeoPoint3D constructor, so trajectory levels
    // are taken as given. getLevel() is treated as feet and converted to meters, like the other
    // constructor.
    this.segment2D = new KSegment2D(initialPoint, finalPoint);
    // Convert level from feet to meters.
    this.initialPointLevel = DataConverter.convFeetToMeter(initialPoint.getLevel());
    // Convert level from feet to meters.
    this.finalPointLevel = DataConverter.convFeetToMeter(finalPoint.getLevel());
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
    // Result value
    KBoundingBoxReadOnlyInterface result = null;
    // Retrieving the two geodetic points under computation
    KGeoPoint2D initialPointSegment = (KGeoPoint2D)this.segment2D.getInitialPoint2D();
    // Both casts require KSegment2D to return KGeoPoint2D instances. Any other implementation of
    // the read-only interface raises ClassCastException here.
    KGeoPoint2D finalPointSegment = (KGeoPoint2D)this.segment2D.getFinalPoint2D();
    // Set initializing variable that will contain values converted to its metric system.
    double offsetAngleRad = 0.0;
    // These zeros never reach the computation, because the conversions below run for every
    // typology.
    double offsetLevelMeter = 0.0;
    // Debug trace initial data
    TraceAccess.getInstance().debugBegin("COMW_FUNC_SRS_0243: getSegmentBoundingBox(KBoundingTypology, int, float)");
    // Inputs are traced before validation, so rejected values still appear in the debug trace.
    TraceAccess.getInstance().debugIn("Segment 3D: ", this);
    TraceAccess.getInstance().debugIn("Bounding tipology: ", tipology);
    TraceAccess.getInstance().debugIn("Offset angle: ", offsetAngle);
    TraceAccess.getInstance().debugIn("Offset level: ", offsetLevel);
    // Verify if tipology is NO_REFINED_AREA and data are valid.
    if(tipology == KBoundingTypology.NO_REFINED_AREA) {
      // Verify if the offset angle is valid in milliseconds of arcs.
      if(!DataVerifier.isValidAzimuth(offsetAngle)) {
        // Only NO_REFINED_AREA gets range checks. With REFINED_AREA, angle and level are converted
        // and passed on unchecked. The angle is checked as an azimuth in milliseconds of arc,
        // before conversion.
        TraceAccess.getInstance().warning("Offset angle is not valid.");
        throw(new InvalidParameterException("Offset angle is not valid."));
      }
      // Verify if the offset level is valid in feet.
      if(!DataVerifier.isValidLevelFeet(offsetLevel) || DataManager.isLessThan(offsetLevel, 0.0, 0.0)) {
        // The offset level must be a valid level in feet and not negative. isLessThan with
        // tolerance 0.0 is a strict comparison, so exactly 0 ft is accepted.
        TraceAccess.getInstance().warning("Offset level is not valid.");
        throw(new InvalidParameterException("Offset level is not valid."));
      }
    }
    // Convert the offset angle in Radians and set the offset level in meters. 
    offsetAngleRad = DataConverter.convMillisecToRad(offsetAngle);
    // Converting here keeps the offset in the same units as the stored levels, which are already
    // meters. For example, 3,600,000 ms of arc is one degree, about 0.01745 rad, and 1000 ft
    // becomes 304.8 m.
    offsetLevelMeter = DataConverter.convFeetToMeter(offsetLevel);
    // Compute the bounding box.
    result = KBoundingBox.computeSegmentBoundingBox(initialPointSegment, finalPointSegment, this.initialPointLevel, this.finalPointLevel, this.segment2D.getSegmentData(), tipology, offsetAngleRad, offsetLevelMeter);
    // Debug trace final data
    TraceAccess.getInstance().debugOut("KBoundingBox: ", result);
    // Debug trace exit
    TraceAccess.getInstance().debugEnd("COMW_FUNC_SRS_0243: getSegmentBoundingBox(KBoundingTypology, int, float)");
    
    // Return as result the bounding of a 3D segment 
    return result;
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
    // Result value
    KGeoPoint3DReadOnlyInterface point = null;
    
    // Computing the initial 3D point of segment
    point = new KGeoPoint3D((KGeoPoint2D)this.segment2D.getInitialPoint2D(), this.initialPointLevel);
    
    // Return initial 3D point of a segment
    return point;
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
    // Result value
    KGeoPoint3DReadOnlyInterface point = null;
    
    // Computing the final 3D point of segment
    point = new KGeoPoint3D((KGeoPoint2D)this.segment2D.getFinalPoint2D(), this.finalPointLevel);

    // Return final 3D point of a segment
    return point;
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
    
    // Return basic data about 3D segment.
    return this.segment2D.computeBasicData();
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
    
    // The result comes from the 2D segment only. geoDistance is measured along the ground track
    // and no level is interpolated.
    return this.segment2D.getPointAtDistanceOnSegment(geoDistance);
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
    // The 2D version is used here.
    return this.segment2D.getOrthogonalProjection(refPoint);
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
    // Levels play no part in this; the point is projected on the ground track.
    return this.segment2D.getOrthogonalProjection(refPoint);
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
    
    // The intersection is horizontal only. The levels of this segment are ignored.
    return this.segment2D.getGeodeticIntersection(initialPoint, finalPoint);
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
    // Same horizontal-only intersection, taking the K point types.
    return this.segment2D.getGeodeticIntersection(initialPoint, finalPoint);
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

    // The area is 2D, and no offset check is done at this level, unlike getSegmentBoundingBox. Any
    // validation is left to KSegment2D.
    return this.segment2D.getSegmentBoundingArea(tipology, offsetAngle);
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
    // Subdivision points are 2D only and carry no level.
    return this.segment2D.computeSegmentSubDivision(deltaDistance);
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
    // Left or right is decided on the ground track alone.
    return this.segment2D.checkOnLeftRightCriteria(refPoint);
  }

  /**
   * This requirement represents the reply to the query assigned to the class.
   * Acquire segment initial point
   * 
   * @return <code>KGeoPoint2DReadOnlyInterface</code> as result of computation
   */
  @Override
  public KGeoPoint2DReadOnlyInterface getInitialPoint2D() {

    // This is the same point that getSegmentBoundingBox and getInitialPoint3D cast to KGeoPoint2D.
    return(this.segment2D.getInitialPoint2D());
  }

  /**
   * This requirement represents the reply to the query assigned to the class.
   * Acquire segment final point
   * 
   * @return <code>KGeoPoint2DReadOnlyInterface</code> as result of computation
   */
  @Override
  public KGeoPoint2DReadOnlyInterface getFinalPoint2D() {

    return(this.segment2D.getFinalPoint2D());
  }
  
  /**
   * Get string representation of the object, used for logging
   */
  @Override
  public String toString() {
    // The 2D segment's own multi-line text is nested between the header and the level lines.
    StringBuilder result = new StringBuilder();

    // Line feed
    final String NEW_LINE = "\n";

    result.append("  KSegment3D {");
    result.append(NEW_LINE);
    result.append(this.segment2D);
    result.append(NEW_LINE);
    result.append("Initial Point Level");
    result.append(NEW_LINE);
    result.append("   level: ");
    result.append(this.initialPointLevel);
    result.append(" feet");
    result.append(NEW_LINE);
    result.append("Final Point Level");
    result.append(NEW_LINE);
    result.append("   level: ");
    result.append(this.finalPointLevel);
    result.append(" feet");
    result.append(NEW_LINE);
    result.append("  }");

    return result.toString();
  }
  
}
