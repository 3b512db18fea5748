package com.calnevel.cpr.comw.kinematics.enumeration;

/**
 * The possible orthogonal projection reports.<br>
 */
public enum KOrthogonalProjectionReport {
  /** Projected point is after the segment, it is shifted on next segment. */
  AFTER_SEGMENT,
  /** Projected point is before the segment, it is before the source point. */
  BEFORE_SEGMENT,
  /** Projected point belongs to segment, it is not shifted on other segment, or in over position. */
  BELONGING_TO_SEGMENT
}
