package com.calnevel.cpr.data.IOData.Common.Utility.Units;

/**
 * @remark This ensures the expression of pressures in hectopascals (commonly
 * called millibars).
 */
public interface HectoPascalReadOnlyInterface extends Comparable<HectoPascalReadOnlyInterface>{
    /**
     * @brief This defines the minimum value of pressure in hectopascals which
     * may be expressed by a Hectopascal type.
     */
    public static final float MIN_HECTOPASCALS = 900.0f;

    /**
     * @brief This defines the maximum value of pressure in hectopascals which
     * may be expressed by a Hectopascal type.
     */
    public static final float MAX_HECTOPASCALS = 1100.0f;

    /**
     * Valid pressures run from 900 to 1100 inclusive, and the standard 1013.25 falls inside. No
     * null marker constant is defined.
     */
    float getValue();
}
