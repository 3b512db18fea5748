package com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.Profile.Constraints;

/**
 * Three categories share the ZETA table display. The remaining two each have their own display.
 */
public enum ConstraintCategory {
  ABSOLUTE,                           // displayed in ZETA table 
  TACTICAL,                           // displayed in ZETA table 
  ON_LINE_PLANNING,                   // displayed in ZETA table
  OFF_LINE_PLANNING,                  // displayed in SDT table
  EN_ROUTE_CRUISE_LEVEL               // displayed as big F
}
