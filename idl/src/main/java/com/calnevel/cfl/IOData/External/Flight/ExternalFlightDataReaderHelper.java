package com.calnevel.cfl.IOData.External.Flight;

// The project's IDL-generated layer: DCPS dataReaderHelper of ExternalFlight.
public final class ExternalFlightDataReaderHelper {
    private ExternalFlightDataReaderHelper() {
    }

    public static ExternalFlightDataReader narrow(DDS.DataReader r) {
        return (ExternalFlightDataReader) r;
    }
}
