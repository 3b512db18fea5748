/*
 * Rate in feet per minute, whose float value goes unchanged to FeetPerMinute.
 */
package com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities;

import com.calnevel.cpr.data.IOData.Common.Utility.Units.FeetPerMinute;

public class VRCDFeetMin extends FeetPerMinute implements VRCDFeetMinReadOnlyInterface {
  public VRCDFeetMin(float value) {
    super(value);
  }
}
