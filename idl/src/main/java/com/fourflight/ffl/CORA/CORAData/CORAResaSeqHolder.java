package com.fourflight.ffl.CORA.CORAData;

// The project's IDL-generated layer: DCPS seqHolder of CORAResa.
public final class CORAResaSeqHolder {
    public CORAResa[] value;

    public CORAResaSeqHolder() {
    }
}
