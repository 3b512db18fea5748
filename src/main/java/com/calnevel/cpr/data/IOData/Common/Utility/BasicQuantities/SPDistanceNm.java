/*
 * Bundles a distance in nautical miles with its allowed minimum, its maximum and a unit label, all
 * held in final fields and returned as given. Nothing here checks that value lies between min and
 * max, or that min is below max.
 */
package com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities;

public class SPDistanceNm implements SPDistanceNmReadOnlyInterface {
  private final DistanceNmReadOnlyInterface max;
  private final DistanceNmReadOnlyInterface min;
  private final String unit;
  private final DistanceNmReadOnlyInterface value;

  /**
   * Arguments come max first, then min, the reverse of SPSpeedTenthsOfKnots, so swapping them
   * silently inverts the range.
   */
  public SPDistanceNm(
      DistanceNmReadOnlyInterface max,
      DistanceNmReadOnlyInterface min,
      String unit,
      DistanceNmReadOnlyInterface value) {
    this.max = max;
    this.min = min;
    this.unit = unit;
    this.value = value;
  }

  @Override
  public DistanceNmReadOnlyInterface getMax() {
    return max;
  }

  @Override
  public DistanceNmReadOnlyInterface getMin() {
    return min;
  }

  @Override
  public String getUnit() {
    return unit;
  }

  @Override
  public DistanceNmReadOnlyInterface getValue() {
    return value;
  }
}
