package com.calnevel.cpr.comw.kinematics.enumeration;

/**
 * This enum defines the type of projected point.
 */
public enum KProjectedPointAttribute {
  /** Orthogonal projection of point on the trajectory comes from a known KProjectedPointReport, e.g {@link KProjectedPointReport#BEFORE_FIRST_SEGMENT}. */
  NO_ATTRIBUTE,
  /** The segment to which point is orthogonal projected is on trajectory, i.e OK. */
  BELONGING_TO_SEGMENT,
  /** The point is before the trajectory, and it is the return of case {@link KProjectedPointReport#BEFORE_FIRST_SEGMENT}. */
  BEFORE_FIRST_SEGMENT,
  /** The point is after the trajectory, and it is the return of case {@link KProjectedPointReport#AFTER_LAST_SEGMENT}. */
  AFTER_LAST_SEGMENT,
  /** The point is isolated, and it is the return of case {@link KProjectedPointReport#AFTER_LAST_SEGMENT} or {@link KProjectedPointReport#BEFORE_FIRST_SEGMENT} on a 4D trajectory in which segments are consecutive. */
  TURNING_POINT,
}
