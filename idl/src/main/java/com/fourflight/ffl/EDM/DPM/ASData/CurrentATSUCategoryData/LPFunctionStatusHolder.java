package com.fourflight.ffl.EDM.DPM.ASData.CurrentATSUCategoryData;

// The project's IDL-generated layer: DCPS holder of LPFunctionStatus.
public final class LPFunctionStatusHolder {
    public LPFunctionStatus value;

    public LPFunctionStatusHolder() {
    }
}
