/*
 * Immutable pair of upper and lower altitudes in feet, set once at construction and returned as
 * given.
 */
package com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities;

public class AltitudeRange implements AltitudeRangeReadOnlyInterface {

    private final AltitudeFeetReadOnlyInterface upper;

    private final AltitudeFeetReadOnlyInterface lower;

    /**
     * Upper comes first in the argument list; nothing here checks that upper is above lower or
     * that either bound is non-null.
     */
    public AltitudeRange(AltitudeFeetReadOnlyInterface upper, AltitudeFeetReadOnlyInterface lower) {
        super();
        this.upper = upper;
        this.lower = lower;
    }

    @Override
    public AltitudeFeetReadOnlyInterface getUpper() {
        return this.upper;
    }

    @Override
    public AltitudeFeetReadOnlyInterface getLower() {
        return this.lower;
    }

}
