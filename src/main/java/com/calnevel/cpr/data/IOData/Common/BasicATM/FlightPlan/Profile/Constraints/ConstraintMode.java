package com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.Profile.Constraints;

/**
 * Constant order sets ordinals. Insert new modes at the end to keep existing values.
 */
public enum ConstraintMode {
  TENTATIVE,
  TARGET,                 // displayed as small F
  ABSOLUTE_MODE,          // displayed as small A   
  TIME_DISCONTINUITY,     // time discontinuity
  TIME_TARGET
}
