/*
 * Immutable whole-degree angle held as an int, stored unchecked.
 */
package com.calnevel.cpr.data.IOData.Common.Utility.Units;

public class Degrees implements DegreesReadOnlyInterface {

    private final int value;

    public Degrees(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
