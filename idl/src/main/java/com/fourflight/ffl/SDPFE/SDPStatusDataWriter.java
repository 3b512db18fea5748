package com.fourflight.ffl.SDPFE;

// The project's IDL-generated layer: DCPS dataWriter of SDPStatus.
public final class SDPStatusDataWriter extends DDS.DataWriterImpl<SDPStatus> {
    public int get_key_value(SDPStatusHolder h, long handle) {
        return getKeyValue(v -> h.value = v, handle);
    }
}
