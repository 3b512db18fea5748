/*
 * Read-only nautical-mile distance view bounded from zero up to 3.5e4 nautical miles.
 */
package com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities;

import com.calnevel.cpr.data.IOData.Common.Utility.Units.MilesReadOnlyInterface;

/**
 *         Nautical miles
 */
public interface DistanceNmReadOnlyInterface extends MilesReadOnlyInterface {

    public final static float MIN_DISTANCE_NM = 0.0f;
    public final static float MAX_DISTANCE_NM = 3.5e4f;
}
