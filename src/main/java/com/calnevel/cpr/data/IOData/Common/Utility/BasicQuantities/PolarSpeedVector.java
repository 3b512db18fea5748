/*
 * Pairs a speed in tenths of knots with a direction in degrees as a polar vector. Both references
 * sit in final fields exactly as passed, with no null or range check, and the getters return them
 * unchanged.
 */
package com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities;

public class PolarSpeedVector implements PolarSpeedVectorReadOnlyInterface {
  private final SpeedTenthsOfKnotsReadOnlyInterface speed;
  private final AngleDegreesReadOnlyInterface direction;

  public PolarSpeedVector(
      SpeedTenthsOfKnotsReadOnlyInterface speed, AngleDegreesReadOnlyInterface direction) {
    this.speed = speed;
    this.direction = direction;
  }

  @Override
  public SpeedTenthsOfKnotsReadOnlyInterface getSpeed() {
    return speed;
  }

  @Override
  public AngleDegreesReadOnlyInterface getDirection() {
    return direction;
  }
}
