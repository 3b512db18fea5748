/*
 * Read-only view of a flight-level range with upper and lower bounds and an ordering between
 * ranges.
 */
package com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities;

public interface FlightLevelRangeReadOnlyInterface {

    public AltitudeFLReadOnlyInterface getUpper();

    public AltitudeFLReadOnlyInterface getLower();

    public int compareTo(FlightLevelRangeReadOnlyInterface o);
}
