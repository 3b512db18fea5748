/*
 * Read-only polar speed: magnitude in tenths of knots plus direction in degrees.
 */
package com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities;

public interface PolarSpeedVectorReadOnlyInterface {
  SpeedTenthsOfKnotsReadOnlyInterface getSpeed();

  AngleDegreesReadOnlyInterface getDirection();
}
