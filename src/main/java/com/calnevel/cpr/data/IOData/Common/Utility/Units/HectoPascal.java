/*
 * Immutable float pressure, ordered with Float.compare and equal to any HectoPascal, subclasses
 * included, that holds the same float.
 */
package com.calnevel.cpr.data.IOData.Common.Utility.Units;

public class HectoPascal implements HectoPascalReadOnlyInterface {

    private final float value;

    public HectoPascal(float value) {
        this.value = value;
    }

    @Override
    public float getValue() {
        return value;
    }

    @Override
    public int compareTo(HectoPascalReadOnlyInterface obj) {
        return Float.compare(this.getValue(), obj.getValue());
    }

    @Override
    public boolean equals(Object obj) {
        boolean result = false;

        if ((obj != null) && (obj instanceof HectoPascal)) {
            HectoPascal other = (HectoPascal) obj;
            result = (other.value == value);
        }

        return result;
    }

    @Override
    public int hashCode() {
        final int PRIME = 31;
        int result = 1;
        // Hashes the value truncated to int, so 1013.2 and 1013.7 both hash to 31 + 1013 = 1044,
        // while equal values always share a hash.
        result = PRIME * result + new Float(value).intValue();

        return result;
    }
}
