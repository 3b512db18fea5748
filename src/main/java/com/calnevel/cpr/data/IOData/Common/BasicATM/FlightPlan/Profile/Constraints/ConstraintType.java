/*
 * Tells a default coordination constraint apart from an ATC restriction on level or on speed.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.Profile.Constraints;

public enum ConstraintType {
  DEFAULT_COORDINATION_CONSTRAINT,
  ATC_RESTRICTION_LEVEL,
  ATC_RESTRICTION_SPEED
}
