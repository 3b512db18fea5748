package com.fourflight.ffl.AS.ASSubSystem.InternalASData.Common;

// The project's IDL-generated layer: DCPS dataReaderHelper of DatalinkFlightData.
public final class DatalinkFlightDataDataReaderHelper {
    private DatalinkFlightDataDataReaderHelper() {
    }

    public static DatalinkFlightDataDataReader narrow(DDS.DataReader r) {
        return (DatalinkFlightDataDataReader) r;
    }
}
