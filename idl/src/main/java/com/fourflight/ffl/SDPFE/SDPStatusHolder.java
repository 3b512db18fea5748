package com.fourflight.ffl.SDPFE;

// The project's IDL-generated layer: DCPS holder of SDPStatus.
public final class SDPStatusHolder {
    public SDPStatus value;

    public SDPStatusHolder() {
    }
}
