/*
 * Temperature in degrees Celsius as a short, passed unchanged to the Celsius constructor.
 */
package com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities;

import com.calnevel.cpr.data.IOData.Common.Utility.Units.Celsius;

public class TemperatureCelsius extends Celsius implements TemperatureCelsiusReadOnlyInterface {
  public TemperatureCelsius(short value) {
    super(value);
  }
}
