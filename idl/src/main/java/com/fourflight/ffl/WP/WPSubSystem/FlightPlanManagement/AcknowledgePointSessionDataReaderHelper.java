package com.fourflight.ffl.WP.WPSubSystem.FlightPlanManagement;

// The project's IDL-generated layer: DCPS dataReaderHelper of AcknowledgePointSession.
public final class AcknowledgePointSessionDataReaderHelper {
    private AcknowledgePointSessionDataReaderHelper() {
    }

    public static AcknowledgePointSessionDataReader narrow(DDS.DataReader r) {
        return (AcknowledgePointSessionDataReader) r;
    }
}
