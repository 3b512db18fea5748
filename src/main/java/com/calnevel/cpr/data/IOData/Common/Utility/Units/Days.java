/*
 * Immutable short count of days, ordered by value and printed in a labelled text form.
 */
package com.calnevel.cpr.data.IOData.Common.Utility.Units;

public class Days implements DaysReadOnlyInterface {

    private final short value;

    public Days(short value) {
        this.value = value;
    }

    @Override
    public short getValue() {
        return value;
    }

    @Override
    public int compareTo(DaysReadOnlyInterface o) {
        DaysReadOnlyInterface comparable = o;
        int result = 0;

        if (result == 0) {
            // Both shorts widen to int before subtracting, so this cannot overflow: 31 against 1
            // gives 30.
            result = value - comparable.getValue();
        }

        return result;
    }
    @Override
    public String toString() {
        // Produces text such as "Days : value=[5] " with a trailing space.
        StringBuffer builder = new StringBuffer();
        builder.append("Days ");
        builder.append(": ");
        builder.append("value=[").append(value).append("] ");
        return builder.toString();
    }
}
