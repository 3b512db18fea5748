package com.fourflight.ffl.SDPFE;

// The project's IDL-generated layer: DCPS holder of MfpItem.
public final class MfpItemHolder {
    public MfpItem value;

    public MfpItemHolder() {
    }
}
