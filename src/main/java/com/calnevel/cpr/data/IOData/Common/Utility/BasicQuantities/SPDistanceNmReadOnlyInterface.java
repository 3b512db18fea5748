/*
 * Read-only distance setting: a value in nautical miles, its bounds and a unit string.
 */
package com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities;

public interface SPDistanceNmReadOnlyInterface {
  DistanceNmReadOnlyInterface getMax();

  DistanceNmReadOnlyInterface getMin();

  String getUnit();

  DistanceNmReadOnlyInterface getValue();
}
