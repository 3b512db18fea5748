package com.calnevel.cpr.comw.kinematics.enumeration;

/**
 * The possible GoTo report.
 *
 */
public enum KGoTo2DReport {
  /** Starting Point is inside and target point is outside to the Polygon. */
  GOTO_INSIDE,
  /** Starting Point is outside and target point is outside to the Polygon. */
  GOTO_OUTSIDE,
  /** Starting Point and Target Point, both, are along edge of the Polygon. */
  GOTO_ALONG_EDGE,
  /** Starting Point and Target Point, both, along edge on at least one vertex. */
  GOTO_UNDEFINED
}
