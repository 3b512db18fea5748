package com.calnevel.cpr.data.IOData.Common.Utility.Units;

/**
* @remark Expression of angle values integer number of degrees.
*/
public interface DegreesReadOnlyInterface {

    /**
    *@brief Expression of degrees when the value is null / unavailable.
    */
    public static final short NULL_DEGREES = 0;

    /**
     * Zero is both MIN_DEGREES and NULL_DEGREES. 360 is outside the range, so a full turn is
     * written as 0.
     */
    public static final short MIN_DEGREES = 0;

    public static final short MAX_DEGREES = 359;

    int getValue();
}
