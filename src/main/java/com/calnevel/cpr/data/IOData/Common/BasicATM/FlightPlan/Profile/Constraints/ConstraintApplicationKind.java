/*
 * Selects which one of the four values a SpeedOrLevel holds: a single speed, a single level, a
 * speed range or a level range.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.Profile.Constraints;

public enum ConstraintApplicationKind {
  SPEED,
  LEVEL,
  SPEEDRANGE,
  LEVELRANGE
}
