package com.calnevel.cpr.comw.kinematics.enumeration;

/**
 * The reports of coming from on 4D Polygon, exception on univocity of Input double report.
 *
 */
public enum KComingFrom4DReport {
  /** Starting Point is inside and target point is outside to the Polygon4D. */
  COMINGFROM_INSIDE,
  /** Starting Point is outside and target point is into the Polygon4D. */
  COMINGFROM_OUTSIDE,
  /** Starting Point and Target Point, on vertical wall, are along an edge of the Polygon4D. */
  COMINGFROM_ALONG_WALL,
  /** Starting Point and Target Point, on vertical wall, along edge on at least one vertex. */
  COMINGFROM_ALONG_WALL_EDGE,
  /** Starting Point and Target Point, on ceiling, are along an edge of the Polygon4D. */
  COMINGFROM_ALONG_CEIL,
  /** Starting Point and Target Point, on ceiling, along edge on at least one vertex. */
  COMINGFROM_ALONG_CEIL_EDGE,
  /** Starting Point and Target Point, on floor, are along an edge of the Polygon4D. */
  COMINGFROM_ALONG_FLOOR,
  /** Starting Point and Target Point, on floor, along edge on at least one vertex. */
  COMINGFROM_ALONG_FLOOR_EDGE,
  /** Starting Point and Target Point, both, along edge on at least one vertex. */
  COMINGFROM_UNDEFINED
}
