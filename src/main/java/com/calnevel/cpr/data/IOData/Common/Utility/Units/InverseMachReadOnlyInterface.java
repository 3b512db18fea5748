package com.calnevel.cpr.data.IOData.Common.Utility.Units;

/**
 * @remark Speed expressed as the inverse of a Mach number (1/Mach).
 */
public interface InverseMachReadOnlyInterface {

    /**
     * @brief Expression of the speed in Mach, when the speed is not quoted this
     * symbol is used to represent the related measure.
     */
    public static final float NULL_MACH = 0.0f;

    /**
     * 1/Mach is 0 only for an infinite Mach, so NULL_MACH cannot clash with a finite speed.
     */
    float getValue();
}
