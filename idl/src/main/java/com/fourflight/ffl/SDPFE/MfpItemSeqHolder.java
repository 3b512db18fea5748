package com.fourflight.ffl.SDPFE;

// The project's IDL-generated layer: DCPS seqHolder of MfpItem.
public final class MfpItemSeqHolder {
    public MfpItem[] value;

    public MfpItemSeqHolder() {
    }
}
