/*
 * Read-only view of a flight rate, redeclaring the comparison against any time-between-flights
 * value.
 */
package com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities;

import com.calnevel.cpr.data.IOData.Common.Utility.Time.TimeBetweenFlightsReadOnlyInterface;

public interface FlightsRateReadOnlyInterface extends TimeBetweenFlightsReadOnlyInterface {

    @Override
    public int compareTo(TimeBetweenFlightsReadOnlyInterface o);
}
