/*
 * Stores a reminder distance as plain ints with its min, max and a unit string. Because the three
 * numbers are primitives, only the unit can be null.
 */
package com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities;

public class SPTODReminderDistance implements SPTODReminderDistanceReadOnlyInterface {
  private final String unit;
  private final int value;
  private final int min;
  private final int max;

  public SPTODReminderDistance(String unit, int value, int min, int max) {
    this.unit = unit;
    this.value = value;
    this.min = min;
    this.max = max;
  }

  @Override
  public String getUnit() {
    return unit;
  }

  @Override
  public int getValue() {
    return value;
  }

  @Override
  public int getMin() {
    return min;
  }

  @Override
  public int getMax() {
    return max;
  }
}
