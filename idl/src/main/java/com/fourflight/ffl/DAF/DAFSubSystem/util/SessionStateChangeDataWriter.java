package com.fourflight.ffl.DAF.DAFSubSystem.util;

// The project's IDL-generated layer: DCPS dataWriter of SessionStateChange.
public final class SessionStateChangeDataWriter extends DDS.DataWriterImpl<SessionStateChange> {
    public int get_key_value(SessionStateChangeHolder h, long handle) {
        return getKeyValue(v -> h.value = v, handle);
    }
}
