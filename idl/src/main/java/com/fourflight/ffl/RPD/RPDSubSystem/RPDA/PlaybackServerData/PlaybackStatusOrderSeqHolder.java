package com.fourflight.ffl.RPD.RPDSubSystem.RPDA.PlaybackServerData;

// The project's IDL-generated layer: DCPS seqHolder of PlaybackStatusOrder.
public final class PlaybackStatusOrderSeqHolder {
    public PlaybackStatusOrder[] value;

    public PlaybackStatusOrderSeqHolder() {
    }
}
