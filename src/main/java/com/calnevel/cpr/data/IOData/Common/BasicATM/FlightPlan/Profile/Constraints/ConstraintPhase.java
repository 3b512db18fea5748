/*
 * Flight phase a constraint applies to: climb, cruise or descent.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.Profile.Constraints;

public enum ConstraintPhase {
  CLIMB,
  CRUISE,
  DESCENT
}
