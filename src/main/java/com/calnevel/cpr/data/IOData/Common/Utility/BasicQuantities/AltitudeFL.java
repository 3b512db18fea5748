/*
 * Flight-level altitude built from a short; construction and ordering pass straight to the
 * FlightLevel base class, so it orders like any flight level.
 */
package com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities;

import com.calnevel.cpr.data.IOData.Common.Utility.Units.FlightLevel;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.FlightLevelReadOnlyInterface;

public class AltitudeFL extends FlightLevel implements AltitudeFLReadOnlyInterface {

    public AltitudeFL(short value) {
        super(value);
    }

    @Override
    public int compareTo(FlightLevelReadOnlyInterface o) {
        return super.compareTo(o);
    }
}
