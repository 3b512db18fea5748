/*
 * Holds a seconds count as a short with value equality, a hash equal to that value and a labelled
 * string form.
 */
package com.calnevel.cpr.data.IOData.Common.Utility.Units;

/**
 * Stores any short unchecked against the bounds of SecondsReadOnlyInterface.
 */
public class Seconds implements SecondsReadOnlyInterface {

    private final short value;

    public Seconds(short value) {
        this.value = value;
    }

    @Override
    public short getValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        // Only Seconds instances can be equal, so another implementation of
        // SecondsReadOnlyInterface holding the same value is never equal to this one.
        return o == this || (o instanceof Seconds && ((Seconds) o).value == value);
    }

    @Override
    public int hashCode() {
        // The short widens to int as the hash, so 30 hashes to 30.
        return value;
    }

    @Override
    public String toString() {
        // Produces text such as "Seconds : value=[30] ".
        StringBuffer builder = new StringBuffer();
        builder.append("Seconds ");
        builder.append(": ");
        builder.append("value=[").append(value).append("] ");
        return builder.toString();
    }
}
