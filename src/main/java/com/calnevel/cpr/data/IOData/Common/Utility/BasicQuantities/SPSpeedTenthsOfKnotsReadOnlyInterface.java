/*
 * Read-only speed setting: bounds and value in tenths of knots, plus a unit string.
 */
package com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities;

public interface SPSpeedTenthsOfKnotsReadOnlyInterface {
  SpeedTenthsOfKnotsReadOnlyInterface getMin();

  SpeedTenthsOfKnotsReadOnlyInterface getMax();

  String getUnit();

  SpeedTenthsOfKnotsReadOnlyInterface getValue();
}
