/*
 * Turn side, left or right; used as the turn direction of non-predefined holding input.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.Profile.Constraints;

public enum RelativeHeadingDirection {
  LEFT,
  RIGHT
}
