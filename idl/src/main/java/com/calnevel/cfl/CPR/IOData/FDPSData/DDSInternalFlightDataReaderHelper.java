package com.calnevel.cfl.CPR.IOData.FDPSData;

// The project's IDL-generated layer: DCPS dataReaderHelper of DDSInternalFlight.
public final class DDSInternalFlightDataReaderHelper {
    private DDSInternalFlightDataReaderHelper() {
    }

    public static DDSInternalFlightDataReader narrow(DDS.DataReader r) {
        return (DDSInternalFlightDataReader) r;
    }
}
