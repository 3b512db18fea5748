package com.calnevel.cpr.data.IOData.Common.Utility.Units;

/**
* @remark Heights expressed in feet.
*/
public interface FeetReadOnlyInterface {

    /** Heights expressed in feet when the height is null / unavailable.*/
    public static final float NULL_FEET = 0.0f;

    /**
     * NULL_FEET is 0.0f, so a real zero height reads as unavailable.
     */
    float getValue();
}
