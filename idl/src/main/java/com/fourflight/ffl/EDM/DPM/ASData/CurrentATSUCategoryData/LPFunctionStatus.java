package com.fourflight.ffl.EDM.DPM.ASData.CurrentATSUCategoryData;

// The project's IDL-generated layer: struct LPFunctionStatus.
public final class LPFunctionStatus {

    public LPFunctionStatus() {
    }
}
