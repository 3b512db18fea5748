package com.calnevel.cpr.comw.kinematics.enumeration;

/**
 * This reports define the existence of turn points.
 */
public enum KTurnPointsReport {
  /** There are never turn points, i.e both are not defined. This case is integrity case, not to be used. */
  NO_TURN_POINTS,
  /** First point is initial turn point, second is not defined. */
  FIRST_TURN_POINT,
  /** First point is not defined, second is final turn point. */
  SECOND_TURN_POINT,
  /** Both initial and final turn points are defined. */
  TWO_TURN_POINTS
}
