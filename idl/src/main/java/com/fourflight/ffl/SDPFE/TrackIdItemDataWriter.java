package com.fourflight.ffl.SDPFE;

// The project's IDL-generated layer: DCPS dataWriter of TrackIdItem.
public final class TrackIdItemDataWriter extends DDS.DataWriterImpl<TrackIdItem> {
    public int get_key_value(TrackIdItemHolder h, long handle) {
        return getKeyValue(v -> h.value = v, handle);
    }
}
