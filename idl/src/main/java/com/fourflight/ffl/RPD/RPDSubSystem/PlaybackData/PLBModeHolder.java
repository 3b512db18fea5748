package com.fourflight.ffl.RPD.RPDSubSystem.PlaybackData;

// The project's IDL-generated layer: DCPS holder of PLBMode.
public final class PLBModeHolder {
    public PLBMode value;

    public PLBModeHolder() {
    }
}
