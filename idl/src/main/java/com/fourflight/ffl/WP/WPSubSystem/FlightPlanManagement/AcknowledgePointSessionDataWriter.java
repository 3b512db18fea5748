package com.fourflight.ffl.WP.WPSubSystem.FlightPlanManagement;

// The project's IDL-generated layer: DCPS dataWriter of AcknowledgePointSession.
public final class AcknowledgePointSessionDataWriter extends DDS.DataWriterImpl<AcknowledgePointSession> {
    public int get_key_value(AcknowledgePointSessionHolder h, long handle) {
        return getKeyValue(v -> h.value = v, handle);
    }
}
