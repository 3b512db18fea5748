/*
 * Immutable float value in inverse squared feet, returned exactly as passed to the constructor.
 */
package com.calnevel.cpr.data.IOData.Common.Utility.Units;

public class InverseSquaredFeet implements InverseSquaredFeetReadOnlyInterface {
    private final float value;

    public InverseSquaredFeet(float value) {
        this.value = value;
    }

    @Override
    public float getValue() {
        return value;
    }
}
