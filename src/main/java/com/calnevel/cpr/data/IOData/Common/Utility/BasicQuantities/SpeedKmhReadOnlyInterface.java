/*
 * Read-only km/h speed that also publishes bound constants of 0 and 9999 km/h; no code here
 * applies them.
 */
package com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities;

import com.calnevel.cpr.data.IOData.Common.Utility.Units.KilometersPerHourReadOnlyInterface;

public interface SpeedKmhReadOnlyInterface extends KilometersPerHourReadOnlyInterface {
  public static final float MIN_SPEED_KMH = 0.0f;
  public static final float MAX_SPEED_KMH = 9999.0f;
}
