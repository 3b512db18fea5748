/*
 * Kinds of tactical input on a flight. They range from route changes such as go direct, insert
 * point or holding to level, speed, time and altitude constraints.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.Profile;

public enum TacticalInputType {
  GO_DIRECT,
  INSERT_POINT,
  ROUTE_AMENDMENT,
  HOLDING,
  HOLDING_EXIT_TIME,
  HEADING,
  RESUME_OWN_NAVIGATION,
  GO_OFFSET,
  CLEAR_LEVEL_CFL,
  CLIMB_CFL,
  DESCENT_CFL,
  VRCD,
  ASSIGN_SPEED,
  RESUME_NORMAL_SPEED,
  TIME_CONSTRAINT,
  ALTITUDE_CONSTRAINT 
}
