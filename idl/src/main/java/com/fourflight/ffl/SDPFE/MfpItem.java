package com.fourflight.ffl.SDPFE;

// The project's IDL-generated layer: struct MfpItem.
public final class MfpItem {

    public MfpItem() {
    }
}
