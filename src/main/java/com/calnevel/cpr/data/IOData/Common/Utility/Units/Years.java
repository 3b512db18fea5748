/*
 * Holds a year count as a short with value equality, a hash equal to that value and a labelled
 * string form.
 */
package com.calnevel.cpr.data.IOData.Common.Utility.Units;

/**
 * Stores any short unchecked against the bounds of YearsReadOnlyInterface.
 */
public class Years implements YearsReadOnlyInterface {

    private final short value;

    public Years(short value) {
        this.value = value;
    }

    @Override
    public short getValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        // Only Years instances can be equal, so another implementation of YearsReadOnlyInterface
        // holding the same value is never equal to this one.
        return o == this || (o instanceof Years && ((Years) o).value == value);
    }

    @Override
    public int hashCode() {
        // The short widens to int as the hash, so 5 hashes to 5.
        return value;
    }

    @Override
    public String toString() {
        // Produces text such as "Years : value=[5] ".
        StringBuffer builder = new StringBuffer();
        builder.append("Years ");
        builder.append(": ");
        builder.append("value=[").append(value).append("] ");
        return builder.toString();
    }
}
