/*
 * Immutable short flight level, comparable with other levels by value.
 */
package com.calnevel.cpr.data.IOData.Common.Utility.Units;

public class FlightLevel implements FlightLevelReadOnlyInterface {

    private final short value;

    public FlightLevel(short value) {
        this.value = value;
    }

    @Override
    public short getValue() {
        return value;
    }

    @Override
    public int compareTo(FlightLevelReadOnlyInterface o) {
        FlightLevelReadOnlyInterface comparable = o;
        int result = 0;

        if (result == 0) {
            // Returns only -1, 0 or 1: level 350 against 120 gives 1, and 120 against 120 gives 0.
            result = value < comparable.getValue() ? -1 : (value == comparable
                            .getValue() ? 0 : 1);
        }

        return result;
    }
}
