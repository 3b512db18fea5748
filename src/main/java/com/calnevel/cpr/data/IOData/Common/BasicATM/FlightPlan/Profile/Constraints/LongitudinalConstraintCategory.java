/*
 * Categories of longitudinal constraint: a time constraint, an assigned speed, an ATC restriction
 * or a requested speed.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.Profile.Constraints;

public enum LongitudinalConstraintCategory {
  TIME_CONSTRAINT,
  ASSIGNED_SPEED,
  ATC_RESTRICTION,
  REQUESTED_SPEED
}
