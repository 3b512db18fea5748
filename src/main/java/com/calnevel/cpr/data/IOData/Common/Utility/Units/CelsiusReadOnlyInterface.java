package com.calnevel.cpr.data.IOData.Common.Utility.Units;

/**
 * @remark Temperature expressed in Celsius.
 */
public interface CelsiusReadOnlyInterface {

    /**
     * @brief Temperature expressed in Celsius when the temperature is null /
     * unavailable
     */
    public static final short NULL_CELSIUS = 0;

    /**
     * @brief See the specification of scalar types values in the Modelling Rules
     * section.
     */
    public static final short MIN_CELSIUS = -100;

    /**
     * @brief See the specification of scalar types values in the Modelling Rules
     * section.
     */
    public static final short MAX_CELSIUS = 100;

    /**
     * Valid range is -100 to 100. NULL_CELSIUS (0) lies inside it, so zero alone cannot signal a
     * missing value.
     */
    short getValue();
}
