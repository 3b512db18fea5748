/*
 * Read-only view of a distance in feet, declaring its bounds from zero up to 1.3125E08 feet.
 */
package com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities;

import com.calnevel.cpr.data.IOData.Common.Utility.Units.FeetReadOnlyInterface;

public interface DistanceFeetReadOnlyInterface extends FeetReadOnlyInterface {

    public final static float MIN_DISTANCE_FEET = 0.0f;

    /**
     * Roughly the Earth's circumference expressed in feet.
     */
    public final static float MAX_DISTANCE_FEET = 1.3125E08f;
}
