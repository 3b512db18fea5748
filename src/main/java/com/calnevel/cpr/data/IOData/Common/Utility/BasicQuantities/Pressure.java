/*
 * Pressure in hectopascals, whose float value goes unchanged to the HectoPascal constructor.
 */
package com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities;

import com.calnevel.cpr.data.IOData.Common.Utility.Units.HectoPascal;

public class Pressure extends HectoPascal implements PressureReadOnlyInterface {
  public Pressure(float value) {
    super(value);
  }
}
