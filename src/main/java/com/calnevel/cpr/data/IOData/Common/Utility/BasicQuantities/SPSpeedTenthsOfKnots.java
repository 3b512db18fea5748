/*
 * Holds a speed setting in tenths of knots together with its lower and upper bounds and a unit
 * label. All four are kept in final fields and returned as passed, and nothing here compares value
 * against min or max.
 */
package com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities;

public class SPSpeedTenthsOfKnots implements SPSpeedTenthsOfKnotsReadOnlyInterface {
  private final SpeedTenthsOfKnotsReadOnlyInterface min;
  private final SpeedTenthsOfKnotsReadOnlyInterface max;
  private final String unit;
  private final SpeedTenthsOfKnotsReadOnlyInterface value;

  /**
   * Order is min, max, unit, value, whereas SPDistanceNm takes max before min.
   */
  public SPSpeedTenthsOfKnots(
      SpeedTenthsOfKnotsReadOnlyInterface min,
      SpeedTenthsOfKnotsReadOnlyInterface max,
      String unit,
      SpeedTenthsOfKnotsReadOnlyInterface value) {
    this.min = min;
    this.max = max;
    this.unit = unit;
    this.value = value;
  }

  @Override
  public SpeedTenthsOfKnotsReadOnlyInterface getMin() {
    return min;
  }

  @Override
  public SpeedTenthsOfKnotsReadOnlyInterface getMax() {
    return max;
  }

  @Override
  public String getUnit() {
    return unit;
  }

  @Override
  public SpeedTenthsOfKnotsReadOnlyInterface getValue() {
    return value;
  }
}
