/*
 * Immutable int interval whose ordering, equality and hash all use that one int, so equal values
 * compare as zero and hash alike.
 */
package com.calnevel.cpr.data.IOData.Common.Utility.Units;

public class AzimuthsMilliseconds implements AzimuthsMillisecondsReadOnlyInterface {

    private final int value;

    public AzimuthsMilliseconds(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }

    @Override
    public int compareTo(AzimuthsMillisecondsReadOnlyInterface o) {
        // Only the sign matters: 500 against 200 gives 300.
        return value - o.getValue();
    }

    @Override
    public boolean equals(Object obj) {
        boolean ret = true;
        if (this == obj) {
            ret = true;
        } else if (obj == null || getClass() != obj.getClass()) {
            ret = false;
        } else if (value != ((AzimuthsMilliseconds) obj).value) {
            ret = false;
        }
        return ret;
    }

    @Override
    public int hashCode() {
        final int PRIME = 31;
        int result = 1;
        // Yields 31 plus the value; 5 hashes to 36.
        result = PRIME * result + value;
        return result;
    }

}
