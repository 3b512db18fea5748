package com.fourflight.ffl.RPD.RPDSubSystem.RPDP;

// The project's IDL-generated layer: DCPS dataReaderHelper of PassiveTimeout.
public final class PassiveTimeoutDataReaderHelper {
    private PassiveTimeoutDataReaderHelper() {
    }

    public static PassiveTimeoutDataReader narrow(DDS.DataReader r) {
        return (PassiveTimeoutDataReader) r;
    }
}
