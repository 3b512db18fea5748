package com.fourflight.ffl.EDM.DPM.ASData.CurrentATSUCategoryData;

// The project's IDL-generated layer: DCPS holder of PredefinedCPDLCAirspace.
public final class PredefinedCPDLCAirspaceHolder {
    public PredefinedCPDLCAirspace value;

    public PredefinedCPDLCAirspaceHolder() {
    }
}
