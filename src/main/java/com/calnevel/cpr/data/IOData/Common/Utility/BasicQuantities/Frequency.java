/*
 * Frequency in kilohertz built from an int, with equality and hash code defined by that value
 * alone.
 */
package com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities;

import com.calnevel.cpr.data.IOData.Common.Utility.Units.KiloHertz;

public class Frequency extends KiloHertz implements FrequencyReadOnlyInterface {

    public Frequency(int value) {
        super(value);
    }

    @Override
    public boolean equals(Object o) {
        boolean result = this == o;
        // Only Frequency instances can be equal here, so another kilohertz type with the same
        // value is not.
        if (!result && o != null && o instanceof Frequency) {
            Frequency other = (Frequency) o;
            result = this.getValue() == other.getValue();
        }
        return result;
    }

    @Override
    public int hashCode() {
        return this.getValue();
    }
}
