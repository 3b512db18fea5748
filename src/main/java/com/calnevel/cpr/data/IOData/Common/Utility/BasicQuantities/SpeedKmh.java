/*
 * Speed in kilometres per hour, whose float value goes straight to KilometersPerHour.
 */
package com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities;

import com.calnevel.cpr.data.IOData.Common.Utility.Units.KilometersPerHour;

public class SpeedKmh extends KilometersPerHour implements SpeedKmhReadOnlyInterface {

  public SpeedKmh(float value) {
    super(value);
  }
}
