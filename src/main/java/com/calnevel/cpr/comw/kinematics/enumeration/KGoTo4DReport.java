package com.calnevel.cpr.comw.kinematics.enumeration;

/**
 * The possible GoTo4D report.
 *
 */
public enum KGoTo4DReport {
  /** Starting Point is inside and target point is outside to the Polygon4D. */
  GOTO_INSIDE,
  /** Starting Point and Target Point, both, are outside to the Polygon4D. */
  GOTO_OUTSIDE,
  /** Starting Point and Target Point, on vertical wall, are along an edge of the Polygon4D. */
  GOTO_ALONG_WALL,
  /** Starting Point and Target Point, on vertical wall, along edge on at least one vertex. */
  GOTO_ALONG_WALL_EDGE,
  /** Starting Point and Target Point, on ceiling, are along an edge of the Polygon4D. */
  GOTO_ALONG_CEIL,
  /** Starting Point and Target Point, on ceiling, along edge on at least one vertex. */
  GOTO_ALONG_CEIL_EDGE,
  /** Starting Point and Target Point, on floor, are along an edge of the Polygon4D. */
  GOTO_ALONG_FLOOR,
  /** Starting Point and Target Point, on floor, along edge on at least one vertex. */
  GOTO_ALONG_FLOOR_EDGE,
  /** Starting Point and Target Point, both, along edge on at least one vertex. */
  GOTO_UNDEFINED
}
