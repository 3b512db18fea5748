package com.fourflight.ffl.RPD.RPDSubSystem.PlaybackData;

// The project's IDL-generated layer: struct PLBMode.
public final class PLBMode {

    public PLBMode() {
    }
}
