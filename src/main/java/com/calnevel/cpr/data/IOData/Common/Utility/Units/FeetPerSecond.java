/*
 * Immutable float speed in feet per second, returned exactly as passed to the constructor.
 */
package com.calnevel.cpr.data.IOData.Common.Utility.Units;

public class FeetPerSecond implements FeetPerSecondReadOnlyInterface {
    private final float value;

    public FeetPerSecond(float value) {
        this.value = value;
    }

    @Override
    public float getValue() {
        return value;
    }
}
