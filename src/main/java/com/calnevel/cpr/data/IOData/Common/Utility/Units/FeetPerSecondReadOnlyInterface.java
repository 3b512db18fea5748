package com.calnevel.cpr.data.IOData.Common.Utility.Units;

/**
 * @remark Expression of speed in feet per second.
 */
public interface FeetPerSecondReadOnlyInterface {

    /**Expression of speed in feet per second when the value is null/
     * unavailable.
     */
    static final float NULL_FEET_PER_SECOND = 0.0f;

    /**
     * A stored 0.0f means unavailable, so a true zero is read the same way.
     */
    float getValue();
}
