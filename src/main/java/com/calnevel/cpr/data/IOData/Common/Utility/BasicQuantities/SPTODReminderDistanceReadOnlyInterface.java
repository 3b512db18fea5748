/*
 * Read-only int distance setting with bounds and a unit label.
 */
package com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities;

public interface SPTODReminderDistanceReadOnlyInterface {
  String getUnit();

  int getValue();

  int getMin();

  int getMax();
}
