/*
 * Immutable short temperature in Celsius, stored without a range check.
 */
package com.calnevel.cpr.data.IOData.Common.Utility.Units;

public class Celsius implements CelsiusReadOnlyInterface {

    private final short value;

    public Celsius(short value) {
        this.value = value;
    }

    @Override
    public short getValue() {
        return value;
    }
}
