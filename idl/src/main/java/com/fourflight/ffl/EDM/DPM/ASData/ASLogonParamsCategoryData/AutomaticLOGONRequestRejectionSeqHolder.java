package com.fourflight.ffl.EDM.DPM.ASData.ASLogonParamsCategoryData;

// The project's IDL-generated layer: DCPS seqHolder of AutomaticLOGONRequestRejection.
public final class AutomaticLOGONRequestRejectionSeqHolder {
    public AutomaticLOGONRequestRejection[] value;

    public AutomaticLOGONRequestRejectionSeqHolder() {
    }
}
