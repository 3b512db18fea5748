package com.fourflight.ffl.SDPFE;

// The project's IDL-generated layer: DCPS seqHolder of SDPStatus.
public final class SDPStatusSeqHolder {
    public SDPStatus[] value;

    public SDPStatusSeqHolder() {
    }
}
