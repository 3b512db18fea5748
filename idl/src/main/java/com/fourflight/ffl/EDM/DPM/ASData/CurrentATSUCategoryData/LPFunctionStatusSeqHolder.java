package com.fourflight.ffl.EDM.DPM.ASData.CurrentATSUCategoryData;

// The project's IDL-generated layer: DCPS seqHolder of LPFunctionStatus.
public final class LPFunctionStatusSeqHolder {
    public LPFunctionStatus[] value;

    public LPFunctionStatusSeqHolder() {
    }
}
