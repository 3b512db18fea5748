/*
 * Speed held as an int count, handed unchanged to the TenthsOfKnots constructor.
 */
package com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities;

import com.calnevel.cpr.data.IOData.Common.Utility.Units.TenthsOfKnots;

public class SpeedTenthsOfKnots extends TenthsOfKnots implements SpeedTenthsOfKnotsReadOnlyInterface {
  public SpeedTenthsOfKnots(int value) {
    super(value);
  }
}
