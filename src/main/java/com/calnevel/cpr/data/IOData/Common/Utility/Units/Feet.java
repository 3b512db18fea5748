/*
 * Immutable float height in feet, stored as given without a range check.
 */
package com.calnevel.cpr.data.IOData.Common.Utility.Units;

public class Feet implements FeetReadOnlyInterface {

    private final float value;

    public Feet(float value) {
        this.value = value;
    }

    @Override
    public float getValue() {
        return value;
    }
}
