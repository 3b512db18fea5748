package com.calnevel.cpr.comw.kinematics.enumeration;

/**
 * The reports of coming from on 2D Polygon.
 *
 */
public enum KComingFrom2DReport {
  /** Starting Point is inside and target point is outside to the Polygon. */
  COMINGFROM_INSIDE,
  /** Starting Point is outside and target point is into the Polygon. */
  COMINGFROM_OUTSIDE,
  /** Starting Point and Target Point, both, are along edge of the Polygon. */
  COMINGFROM_ALONG_EDGE,
  /** Starting Point and Target Point, both, along edge on at least one vertex. */
  COMINGFROM_UNDEFINED
}
