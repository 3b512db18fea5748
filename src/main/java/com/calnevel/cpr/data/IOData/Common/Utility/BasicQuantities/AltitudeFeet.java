/*
 * Altitude in feet built from a float, ordered against other altitude-in-feet views by plain value
 * comparison.
 */
package com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities;

import com.calnevel.cpr.data.IOData.Common.Utility.Units.Feet;

/**
 *         Altitude valid range is from -1100 feets to 66000 feets
 */
public class AltitudeFeet extends Feet implements AltitudeFeetReadOnlyInterface {

    public AltitudeFeet(float value) {
        super(value);
    }

    @Override
    public int compareTo(AltitudeFeetReadOnlyInterface o) {
        int result = 0;
        AltitudeFeetReadOnlyInterface comparable = o;
        if (result == 0) {
            // Result is -1, 0 or 1; for example 1000 against 2500 gives -1 and 2500 against 1000
            // gives 1.
            result = (this.getValue() < comparable.getValue()) ? -1
                    : (this.getValue() == comparable.getValue()) ? 0 : 1;
        }
        return result;
    }

}
