package com.fourflight.ffl.RPD.RPDSubSystem.PlaybackData;

// The project's IDL-generated layer: DCPS seqHolder of PLBMode.
public final class PLBModeSeqHolder {
    public PLBMode[] value;

    public PLBModeSeqHolder() {
    }
}
