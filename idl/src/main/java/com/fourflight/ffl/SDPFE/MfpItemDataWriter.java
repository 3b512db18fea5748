package com.fourflight.ffl.SDPFE;

// The project's IDL-generated layer: DCPS dataWriter of MfpItem.
public final class MfpItemDataWriter extends DDS.DataWriterImpl<MfpItem> {
    public int get_key_value(MfpItemHolder h, long handle) {
        return getKeyValue(v -> h.value = v, handle);
    }
}
