package com.calnevel.cpr.comw.kinematics.enumeration;

/**
 * Check on target point related to circle report.
 */
public enum KCheckOnPointCircleReport {
  /** Target point is inside the circle. */
  INSIDE_CIRCLE,

  /** Target point is outside the circle. */
  OUTSIDE_CIRCLE,

  /** Target point belongs to the circle. */
  ALONG_CIRCLE,

}
