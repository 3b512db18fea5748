/*
 * Distance in nautical miles built from a float; construction and ordering go straight to the
 * Miles base class, so it orders against any miles value.
 */
package com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities;

import com.calnevel.cpr.data.IOData.Common.Utility.Units.Miles;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.MilesReadOnlyInterface;

/**
 *         Nautical miles
 */
public class DistanceNm extends Miles implements DistanceNmReadOnlyInterface {

    public DistanceNm(float value) {
        super(value);
    }

    @Override
    public int compareTo(MilesReadOnlyInterface o) {
        return super.compareTo(o);
    }

}
