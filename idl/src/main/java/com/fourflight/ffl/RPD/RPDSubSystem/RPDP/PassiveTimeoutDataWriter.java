package com.fourflight.ffl.RPD.RPDSubSystem.RPDP;

// The project's IDL-generated layer: DCPS dataWriter of PassiveTimeout.
public final class PassiveTimeoutDataWriter extends DDS.DataWriterImpl<PassiveTimeout> {
    public int get_key_value(PassiveTimeoutHolder h, long handle) {
        return getKeyValue(v -> h.value = v, handle);
    }
}
