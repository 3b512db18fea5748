package com.calnevel.cpr.data.IOData.Common.Utility.Units;

/**
 * @remark Vertical speed of an aircraft expressed in feet per minute.
 */
public interface FeetPerMinuteReadOnlyInterface {

    /** When vertical speed is null/unavailable.*/
    public static final float NULL_FEET_PER_MINUTE = 0.0f;

    /**
     * A stored 0.0f means unavailable, so a true zero is read the same way.
     */
    float getValue();
}
