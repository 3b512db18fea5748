/*
 * Holds a minute count as a short with value equality, a hash equal to that value and a labelled
 * string form; HHMM adds it to sixty times the hour to get minutes since midnight.
 */
package com.calnevel.cpr.data.IOData.Common.Utility.Units;

/**
 * Stores any short unchecked against the bounds of MinutesReadOnlyInterface.
 */
public class Minutes implements MinutesReadOnlyInterface {

    private final short value;

    public Minutes(short value) {
        this.value = value;
    }

    @Override
    public short getValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        // Only Minutes instances can be equal, even though HHMM holds its minute through the
        // read-only interface.
        return o == this || (o instanceof Minutes && ((Minutes) o).value == value);
    }

    @Override
    public int hashCode() {
        // The short widens to int as the hash, so 45 hashes to 45.
        return value;
    }

    @Override
    public String toString() {
        // Produces text such as "Minutes : value=[45] ".
        StringBuffer builder = new StringBuffer();
        builder.append("Minutes ");
        builder.append(": ");
        builder.append("value=[").append(value).append("] ");
        return builder.toString();
    }
}
