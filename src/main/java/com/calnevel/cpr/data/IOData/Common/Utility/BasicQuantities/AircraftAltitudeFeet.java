package com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities;

import com.calnevel.cpr.data.IOData.Common.Utility.Units.Feet;

/**
 *         Feet value surfacing altitudes to be attached to aircraft. It differs
 *         from AltitudeFeet because it has more range over the high side.
 */
public class AircraftAltitudeFeet extends Feet implements AircraftAltitudeFeetReadOnlyInterface {

    /**
     * Limits for this value are MIN_ALTITUDE_FEET and MAX_ALTITUDE_FEET in
     * AircraftAltitudeFeetReadOnlyInterface.
     */
    public AircraftAltitudeFeet(float value) {
        super(value);
    }
}
