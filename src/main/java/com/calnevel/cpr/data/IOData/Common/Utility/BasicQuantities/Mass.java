/*
 * Kilogram mass that adds no behaviour of its own, handing its int value to the Kilograms
 * constructor.
 */
package com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities;

import com.calnevel.cpr.data.IOData.Common.Utility.Units.Kilograms;

public class Mass extends Kilograms implements MassReadOnlyInterface {
  public Mass(int value) {
    super(value);
  }
}
