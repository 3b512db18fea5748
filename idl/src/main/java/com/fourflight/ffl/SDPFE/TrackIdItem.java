package com.fourflight.ffl.SDPFE;

// The project's IDL-generated layer: struct TrackIdItem.
public final class TrackIdItem {

    public TrackIdItem() {
    }
}
