package com.fourflight.ffl.WP.WPSubSystem.OperationalSupervisor;

// The project's IDL-generated layer: DCPS dataWriter of SupervisorMap.
public final class SupervisorMapDataWriter extends DDS.DataWriterImpl<SupervisorMap> {
    public int get_key_value(SupervisorMapHolder h, long handle) {
        return getKeyValue(v -> h.value = v, handle);
    }
}
