package com.fourflight.ffl.SDPFE;

// The project's IDL-generated layer: struct SDPStatus.
public final class SDPStatus {

    public SDPStatus() {
    }
}
