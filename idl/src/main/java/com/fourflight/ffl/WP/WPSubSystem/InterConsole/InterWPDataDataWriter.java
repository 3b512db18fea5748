package com.fourflight.ffl.WP.WPSubSystem.InterConsole;

// The project's IDL-generated layer: DCPS dataWriter of InterWPData.
public final class InterWPDataDataWriter extends DDS.DataWriterImpl<InterWPData> {
    public int get_key_value(InterWPDataHolder h, long handle) {
        return getKeyValue(v -> h.value = v, handle);
    }
}
