package com.calnevel.cpr.data.IOData.Common.Utility.Time;

/**
*@remark TimeBetweenFlights definition
*/
public interface TimeBetweenFlightsReadOnlyInterface extends Comparable<TimeBetweenFlightsReadOnlyInterface>{

    /** Time between flight is higher or equal to this value in seconds */
    public static final int MIN_TIME_BETWEEN_FLIGHTS = 30;

    /** Time between flight is lesser or equal to this value in seconds*/
    public static final int MAX_TIME_BEWTEEN_FLIGHTS = 32767;

    /**
     * Valid range is 30 to 32767 seconds inclusive. The upper bound equals Short.MAX_VALUE, about
     * 9 h 6 min 7 s.
     */
    SPDurationSecondsReadOnlyInterface getValue();
}
