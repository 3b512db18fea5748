/*
 * Read-only view of a distance in meters with bounds from zero up to 4.0e7 meters.
 */
package com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities;

import com.calnevel.cpr.data.IOData.Common.Utility.Units.MetersReadOnlyInterface;

public interface DistanceMetersReadOnlyInterface extends MetersReadOnlyInterface {

    /**
     * Zero as the lower bound means distances are held as non-negative magnitudes.
     */
    public final static float MIN_DISTANCE_METERS = 0.0f;

    /**
     * Roughly the Earth's circumference expressed in meters.
     */
    public final static float MAX_DISTANCE_METERS = 40000.0f * 1000.0f;
}
