/*
 * Immutable float rate in inverse Celsius, returned exactly as passed in.
 */
package com.calnevel.cpr.data.IOData.Common.Utility.Units;

public class InverseCelsius implements InverseCelsiusReadOnlyInterface {

    private final float value;

    public InverseCelsius(float value) {
        this.value = value;
    }

    @Override
    public float getValue() {
        return value;
    }
}
