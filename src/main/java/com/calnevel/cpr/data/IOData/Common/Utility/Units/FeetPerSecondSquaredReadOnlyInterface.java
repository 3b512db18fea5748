package com.calnevel.cpr.data.IOData.Common.Utility.Units;

/**
* @remark Feet/second squared.
*/
public interface FeetPerSecondSquaredReadOnlyInterface {

    /** Expression of feet/second squared when the acceleration is null / unavailable.*/
    static final float NULL_FEET_PER_SECOND_SQUARED = 0.0f;

    /**
     * A stored 0.0f means unavailable, so a true zero is read the same way.
     */
    float getValue();
}
