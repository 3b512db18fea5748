/*
 * Lists the sources a constraint can come from, such as an ATC restriction, default coordination,
 * a climb, descend or clear CFL, a heading, offset, speed or time input, or a holding.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.Profile.Constraints;

public enum ConstraintOrigin {
  ATC_RESTRICTION,
  DEFAULT_COORD,
  RFL,
  CRUISE_SPEED,
  ECL,
  ON_LINE_COORDINATION,
  CLIMB_CFL,
  DESCEND_CFL,
  CLEAR_CFL,
  VRCD_INPUT,
  HEADING_INPUT,
  OFFSET_INPUT,
  ASSIGN_SPEED,
  HOLDING_STACK,
  HOLDING_AMA,
  TIME_INPUT,
  ALTITUDE,
  STAYINDICATOR,
  LONGITUDINALDEVIATION,
  VERTICALDEVIATION
}
