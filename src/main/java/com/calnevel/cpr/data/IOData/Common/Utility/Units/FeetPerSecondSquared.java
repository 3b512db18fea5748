/*
 * Immutable float acceleration in feet per second squared, returned exactly as passed to the
 * constructor.
 */
package com.calnevel.cpr.data.IOData.Common.Utility.Units;

public class FeetPerSecondSquared implements FeetPerSecondSquaredReadOnlyInterface {

    private final float value;

    public FeetPerSecondSquared(float value) {
        this.value = value;
    }

    @Override
    public float getValue() {
        return value;
    }
}
