package com.fourflight.ffl.RPD.RPDSubSystem.RPDA.PlaybackServerData;

// The project's IDL-generated layer: DCPS holder of PlaybackStatusOrder.
public final class PlaybackStatusOrderHolder {
    public PlaybackStatusOrder value;

    public PlaybackStatusOrderHolder() {
    }
}
