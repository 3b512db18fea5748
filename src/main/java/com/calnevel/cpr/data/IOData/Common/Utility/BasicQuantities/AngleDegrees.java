/*
 * Angle built from a short value in tenths of degrees; construction and ordering are passed
 * unchanged to the TenthsOfDegrees base class.
 */
package com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities;

import com.calnevel.cpr.data.IOData.Common.Utility.Units.TenthsOfDegrees;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.TenthsOfDegreesReadOnlyInterface;

public class AngleDegrees extends TenthsOfDegrees implements AngleDegreesReadOnlyInterface {

    public AngleDegrees(short value) {
        super(value);
    }

    @Override
    public int compareTo(TenthsOfDegreesReadOnlyInterface o) {
        return super.compareTo(o);
    }

}
