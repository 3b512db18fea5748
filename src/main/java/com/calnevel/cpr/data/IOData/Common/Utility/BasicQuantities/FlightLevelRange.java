/*
 * Immutable pair of upper and lower flight levels that orders ranges by upper limit first, then by
 * lower limit, and prints both bounds in toString.
 */
package com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities;

/**
 *         Flight level range between a lower and an upper limit
 */
public class FlightLevelRange implements FlightLevelRangeReadOnlyInterface {

    private final AltitudeFLReadOnlyInterface lower;

    private final AltitudeFLReadOnlyInterface upper;

    /**
     * Upper comes first, as in AltitudeRange; no check keeps upper above lower.
     */
    public FlightLevelRange(AltitudeFLReadOnlyInterface upper, AltitudeFLReadOnlyInterface lower) {
        super();
        this.lower = lower;
        this.upper = upper;
    }

    @Override
    public AltitudeFLReadOnlyInterface getUpper() {
        return this.upper;
    }

    @Override
    public AltitudeFLReadOnlyInterface getLower() {
        return this.lower;
    }

    @Override
    public int compareTo(FlightLevelRangeReadOnlyInterface o) {
        int result = 0;
        FlightLevelRangeReadOnlyInterface comparable = o;

        // For example, FL200 to FL250 sorts before FL100 to FL300 because the uppers 250 and 300
        // decide; lowers matter only when uppers tie.
        if (result == 0) {
            result = this.upper.compareTo(comparable.getUpper());
        }

        if (result == 0) {
            result = this.lower.compareTo(comparable.getLower());
        }
        return result;
    }

    @Override
    public String toString() {
        // Calls toString on both bounds, so a null bound throws NullPointerException.
        return "FlightLevelRange : lower=[" + this.lower.toString() + "] upper=[" + this.upper.toString() + "] ";
    }

}
