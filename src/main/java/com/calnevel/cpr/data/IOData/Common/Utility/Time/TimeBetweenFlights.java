/*
 * Immutable wrapper around a duration, ordered by its seconds count so that instances can be
 * sorted or compared with each other.
 */
package com.calnevel.cpr.data.IOData.Common.Utility.Time;

public class TimeBetweenFlights implements  TimeBetweenFlightsReadOnlyInterface {
    private final SPDurationSecondsReadOnlyInterface value;

    public TimeBetweenFlights(SPDurationSecondsReadOnlyInterface value) {
        this.value = value;
    }

    @Override
    public SPDurationSecondsReadOnlyInterface getValue() {
        return value;
    }

    @Override
    public int compareTo(TimeBetweenFlightsReadOnlyInterface o) {
        TimeBetweenFlightsReadOnlyInterface comparable = o;
        int result = 0;

        if (result == 0) {
            // Orders by the seconds reached through getValue().getSeconds(): 60 against 90 gives a
            // negative result, and a null argument throws NullPointerException.
            result = new Integer(value.getValue().getSeconds()).compareTo(new Integer(comparable.getValue().getValue().getSeconds()));
        }

        return result;
    }
}
