/*
 * Two constants giving the sense of a turn: clockwise or counterclockwise.
 */
package com.calnevel.cpr.comw.kinematics.enumeration;

public enum KTurnDirectionEnum {
  CLOCKWISE,
  COUNTERCLOCKWISE
}
