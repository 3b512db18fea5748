/*
 * Read-only feet-per-minute rate with symmetric bound constants, so a value may run from -120000
 * up to 120000.
 */
package com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities;

import com.calnevel.cpr.data.IOData.Common.Utility.Units.FeetPerMinuteReadOnlyInterface;

public interface VRCDFeetMinReadOnlyInterface extends FeetPerMinuteReadOnlyInterface {
  public static final float MIN_VROC_FEET_MIN = -120000.0f;
  public static final float MAX_VROC_FEET_MIN = 120000.0f;
}
