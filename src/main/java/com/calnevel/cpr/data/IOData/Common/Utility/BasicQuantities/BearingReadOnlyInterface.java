package com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities;

import com.calnevel.cpr.data.IOData.Common.Utility.Units.AzimuthsMillisecondsReadOnlyInterface;

/**
 *
 *         The azimuth of the aircraft from the measurement point, and the reference used for it
 */
public interface BearingReadOnlyInterface {

    public AzimuthsMillisecondsReadOnlyInterface getValue();

    /**
     * Tells whether getValue is measured from true north or magnetic north.
     */
    public AngleReference getReference();
}
