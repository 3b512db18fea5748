package com.fourflight.ffl.SDPFE;

// The project's IDL-generated layer: DCPS seqHolder of TrackIdItem.
public final class TrackIdItemSeqHolder {
    public TrackIdItem[] value;

    public TrackIdItemSeqHolder() {
    }
}
