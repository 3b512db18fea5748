package com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation;

import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AltitudeWithUnitReadOnlyInterface;

/**
 * An leg to a given altitude: fly course from starting point to given altitude- after turn to that course- fixId and alt will be known in the
 * following leg
 */
public interface FALegReadOnlyInterface extends FLegReadOnlyInterface {
    /**
     * Altitude to fly to
     *
     * @return
     */
    AltitudeWithUnitReadOnlyInterface getAltitude();
}
