package com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities;

import com.calnevel.cpr.data.IOData.Common.Utility.Units.AzimuthsMillisecondsReadOnlyInterface;

/**
 *
 *         The azimuth of the aircraft from the measurement point, and the reference used for it
 */
public class Bearing implements BearingReadOnlyInterface {

    private final AzimuthsMillisecondsReadOnlyInterface value;

    private final AngleReference reference;

    /**
     * The value means something only together with reference, since one azimuth differs between
     * true and magnetic north. Neither argument is checked.
     */
    public Bearing(AzimuthsMillisecondsReadOnlyInterface value, AngleReference reference) {
        super();
        this.value = value;
        this.reference = reference;
    }

    @Override
    public AzimuthsMillisecondsReadOnlyInterface getValue() {
        return this.value;
    }

    @Override
    public AngleReference getReference() {
        return this.reference;
    }

}
