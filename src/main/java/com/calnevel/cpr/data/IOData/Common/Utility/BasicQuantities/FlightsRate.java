/*
 * Flight rate expressed as the time between flights, built from a duration in seconds;
 * construction and comparison go to the TimeBetweenFlights base class.
 */
package com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities;

import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationSecondsReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.TimeBetweenFlights;

/**
 *         Flight rate expressed as the time between flights
 *
 */
public class FlightsRate extends TimeBetweenFlights implements FlightsRateReadOnlyInterface {

    public FlightsRate(SPDurationSecondsReadOnlyInterface value) {
        super(value);
    }

    public int compareTo(FlightsRateReadOnlyInterface o) {
        return super.compareTo(o);
    }
}
