/*
 * Altitude in tens of meters built from an int; construction and ordering go straight to the
 * MetricLevel base class, so it orders like any metric level.
 */
package com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities;

import com.calnevel.cpr.data.IOData.Common.Utility.Units.MetricLevel;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.MetricLevelReadOnlyInterface;

public class AltitudeTensOfMeters extends MetricLevel implements AltitudeTensOfMetersReadOnlyInterface {

    public AltitudeTensOfMeters(int value) {
        super(value);
    }

    @Override
    public int compareTo(MetricLevelReadOnlyInterface o) {
        return super.compareTo(o);
    }

}
