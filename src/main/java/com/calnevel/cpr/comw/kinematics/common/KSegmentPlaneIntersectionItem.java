package com.calnevel.cpr.comw.kinematics.common;

import com.calnevel.cpr.comw.kinematics.utility.DataVerifier;
import com.calnevel.cpr.comw.kinematics.utility.TraceAccess;
import com.calnevel.cpr.comw.kinematics.utility.exception.OutOfRangeException;

/**
 * Data structure used to store output data coming from plane vs. trajectory segment intersection.
 * 
 *
 */
class KSegmentPlaneIntersectionItem {


  // intersection point with segment
  private KGeoPoint3D intersectionPoint3D;
  /**
   * Access to the intersection point with segment in 3D format
   */
  public KGeoPoint3D getIntersectionPoint3D() {
    // This is the stored object itself, which the constructor does not check or copy.
    return intersectionPoint3D;
  }
  
  // intersTime represent intersection time 
  private long intersTime;
  /**
   * Access to intersection time
   */
  public long getIntersTime() {
    return intersTime;
  }
  
  // distanceToIntersPoint represent distance to segment intersection point with plane
  private double distanceToIntersPoint;
  /**
   * Access to distance to segment intersection point with plane
   */
  public double getDistanceToIntersPoint() {
    return distanceToIntersPoint;
  }

  /**
   * Constructor
   * 
   * @param point <code>point</code> represent intersection point
   * @param time <code>time</code> represent intersection time
   * @param distance <code>distance</code> represent distance to segment intersection point with plane
   * @throws OutOfRangeException if one or more input data values are not within allowed range
   */
  KSegmentPlaneIntersectionItem(KGeoPoint3D point, long time, double distance) throws OutOfRangeException {
    
    // The point is stored without any check; only distance and time are validated. Distance is
    // checked before time, so input with both out of range reports the distance error.
    this.intersectionPoint3D = point;
    // Verify distance
    if(!DataVerifier.isValidDistanceMeter(distance)) {
      TraceAccess.getInstance().warning("Distance out of range.");
      throw(new OutOfRangeException("Distance out of range."));
    }
    // Stored only after the check passes, so a constructed item always holds a distance that
    // isValidDistanceMeter accepts.
    this.distanceToIntersPoint = distance;
    // Verify time
    if(!DataVerifier.isValidTime(time)) {
      TraceAccess.getInstance().warning("Time out of range.");
      throw(new OutOfRangeException("Time out of range."));
    }
    // Same rule as the distance: a built item always holds a time that isValidTime accepted.
    this.intersTime = time;
  }
  
  /**
   * Get string representation of the object, used for logging
   */
  @Override
  public String toString() {
    StringBuilder result = new StringBuilder();

    // Line feed
    final String NEW_LINE = "\n";

    result.append(" KSegmentPlaneIntersectionItem {");
    result.append(NEW_LINE);
    result.append("  point:");
    result.append(NEW_LINE);
    result.append(this.intersectionPoint3D);
    result.append(NEW_LINE);
    result.append("  time:");
    result.append(NEW_LINE);
    result.append(this.intersTime);
    result.append(NEW_LINE);
    result.append("  distance:");
    result.append(NEW_LINE);
    result.append(this.distanceToIntersPoint);
    result.append(NEW_LINE);
    result.append(" }");
    
    return result.toString();
  }

}
