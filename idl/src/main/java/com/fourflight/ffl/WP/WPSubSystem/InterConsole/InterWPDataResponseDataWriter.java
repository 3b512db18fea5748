package com.fourflight.ffl.WP.WPSubSystem.InterConsole;

// The project's IDL-generated layer: DCPS dataWriter of InterWPDataResponse.
public final class InterWPDataResponseDataWriter extends DDS.DataWriterImpl<InterWPDataResponse> {
    public int get_key_value(InterWPDataResponseHolder h, long handle) {
        return getKeyValue(v -> h.value = v, handle);
    }
}
