package com.fourflight.ffl.RPD.RPDSubSystem.RPDA.PlaybackServerData;

// The project's IDL-generated layer: DCPS dataWriter of PlaybackStatusOrder.
public final class PlaybackStatusOrderDataWriter extends DDS.DataWriterImpl<PlaybackStatusOrder> {
    public int get_key_value(PlaybackStatusOrderHolder h, long handle) {
        return getKeyValue(v -> h.value = v, handle);
    }
}
