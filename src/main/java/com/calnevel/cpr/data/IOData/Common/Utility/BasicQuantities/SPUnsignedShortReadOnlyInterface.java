/*
 * Read-only int setting exposing min, max, value and a unit string.
 */
package com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities;

public interface SPUnsignedShortReadOnlyInterface {

  int getMin();

  int getMax();

  int getValue();

  String getUnit();
}
