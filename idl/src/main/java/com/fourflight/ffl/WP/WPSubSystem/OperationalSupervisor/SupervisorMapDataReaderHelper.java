package com.fourflight.ffl.WP.WPSubSystem.OperationalSupervisor;

// The project's IDL-generated layer: DCPS dataReaderHelper of SupervisorMap.
public final class SupervisorMapDataReaderHelper {
    private SupervisorMapDataReaderHelper() {
    }

    public static SupervisorMapDataReader narrow(DDS.DataReader r) {
        return (SupervisorMapDataReader) r;
    }
}
