package com.fourflight.ffl.SDPFE;

// The project's IDL-generated layer: DCPS holder of TrackIdItem.
public final class TrackIdItemHolder {
    public TrackIdItem value;

    public TrackIdItemHolder() {
    }
}
