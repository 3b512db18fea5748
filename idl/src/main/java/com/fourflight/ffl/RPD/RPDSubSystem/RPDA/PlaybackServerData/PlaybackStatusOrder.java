package com.fourflight.ffl.RPD.RPDSubSystem.RPDA.PlaybackServerData;

// The project's IDL-generated layer: struct PlaybackStatusOrder.
public final class PlaybackStatusOrder {

    public PlaybackStatusOrder() {
    }
}
