/*
 * Read-only kilometer distance view bounded from zero to 4.0e4 km, matching the meter bound of
 * 40000 times 1000.
 */
package com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities;

import com.calnevel.cpr.data.IOData.Common.Utility.Units.KilometersReadOnlyInterface;

/**
 *         Kilometers
 */
public interface DistanceKmReadOnlyInterface extends KilometersReadOnlyInterface {

    public final static float MIN_DISTANCE_KM = 0.0f;
    public final static float MAX_DISTANCE_KM = 4.0e4f;
}
