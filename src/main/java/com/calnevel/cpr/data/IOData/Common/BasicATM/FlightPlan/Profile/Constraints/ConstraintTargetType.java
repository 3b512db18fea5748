/*
 * How a constraint value is to be met: exactly at, at or above, at or below, between bounds, at or
 * before, or at or after.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.Profile.Constraints;

public enum ConstraintTargetType {
  AT,
  AT_ABOVE,
  AT_BELOW,
  BETWEEN,
  AT_BEFORE,
  AT_AFTER
}
