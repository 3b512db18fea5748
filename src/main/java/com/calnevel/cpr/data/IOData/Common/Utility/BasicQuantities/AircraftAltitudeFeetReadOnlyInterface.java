package com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities;

import com.calnevel.cpr.data.IOData.Common.Utility.Units.FeetReadOnlyInterface;

/**
 *         Feet value surfacing altitudes to be attached to aircraft. It differs
 *         from AltitudeFeet because it has more range over the high side.
 */
public interface AircraftAltitudeFeetReadOnlyInterface extends FeetReadOnlyInterface {

    /**
     * Lowest surveillance altitude -1100f feet (-335.280 meters).
     */
    public final static float MIN_ALTITUDE_FEET = -1100.0f;

    /**
     * Highest surveillance altitude 99000f feet ( 30175.2 m ).
     */
    public final static float MAX_ALTITUDE_FEET = 99000.0f;
}
