/*
 * Read-only speed in tenths of knots with bound constants; 99990 tenths equals 9999.0 knots, the
 * upper limit.
 */
package com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities;

import com.calnevel.cpr.data.IOData.Common.Utility.Units.TenthsOfKnotsReadOnlyInterface;

public interface SpeedTenthsOfKnotsReadOnlyInterface extends TenthsOfKnotsReadOnlyInterface {
  public static final int MIN_SPEED_KT = 0;
  public static final int MAX_SPEED_KT = 99990;
}
