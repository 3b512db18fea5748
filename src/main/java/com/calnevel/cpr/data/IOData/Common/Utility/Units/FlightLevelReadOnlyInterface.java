package com.calnevel.cpr.data.IOData.Common.Utility.Units;

/**
 * @remark Flight level.
 */
public interface FlightLevelReadOnlyInterface extends Comparable<FlightLevelReadOnlyInterface>{

    /**Flight level when the flight level is null / unavailable.*/
    public static final short NULL_FLIGHT_LEVEL = 0;

    /**See the specification of scalar types values in the Modelling Rules
     * section
     */
    public static final short MIN_FLIGHT_LEVEL = -11;

    /**See the specification of scalar types values in the Modelling Rules
     * section
     */

    public static final short MAX_FLIGHT_LEVEL = 660;

    /**
     * Range is -11 to 660. NULL_FLIGHT_LEVEL (0) lies inside it, so 0 is also a real level.
     */
    short getValue();
}
