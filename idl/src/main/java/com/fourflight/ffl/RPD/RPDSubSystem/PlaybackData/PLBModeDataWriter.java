package com.fourflight.ffl.RPD.RPDSubSystem.PlaybackData;

// The project's IDL-generated layer: DCPS dataWriter of PLBMode.
public final class PLBModeDataWriter extends DDS.DataWriterImpl<PLBMode> {
    public int get_key_value(PLBModeHolder h, long handle) {
        return getKeyValue(v -> h.value = v, handle);
    }
}
