/*
 * Immutable float speed held as the inverse of a Mach number, returned unchanged.
 */
package com.calnevel.cpr.data.IOData.Common.Utility.Units;

public class InverseMach implements InverseMachReadOnlyInterface {

    private final float value;

    public InverseMach(float value) {
        this.value = value;
    }

    @Override
    public float getValue() {
        return value;
    }
}
