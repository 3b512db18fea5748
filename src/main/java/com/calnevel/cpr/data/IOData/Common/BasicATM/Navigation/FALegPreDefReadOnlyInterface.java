/*
 * Read-only view of a predefined FA leg: the inherited FLegPreDef data plus an altitude.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation;

import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AltitudeWithUnitReadOnlyInterface;

public interface FALegPreDefReadOnlyInterface extends FLegPreDefReadOnlyInterface {

    /**
     * @return the altitude
     */
    AltitudeWithUnitReadOnlyInterface getAltitude();

}
