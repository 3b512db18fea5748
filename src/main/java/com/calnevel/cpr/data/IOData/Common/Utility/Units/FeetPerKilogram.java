/*
 * Immutable float rate in feet per kilogram, stored exactly as passed to the constructor.
 */
package com.calnevel.cpr.data.IOData.Common.Utility.Units;

public class FeetPerKilogram implements FeetPerKilogramReadOnlyInterface {

    private final float value;

    public FeetPerKilogram(float value) {
        this.value = value;
    }

    @Override
    public float getValue() {
        return value;
    }

}
