package com.fourflight.ffl.EDM.DPM.ASData.CurrentATSUCategoryData;

// The project's IDL-generated layer: struct PredefinedCPDLCAirspace.
public final class PredefinedCPDLCAirspace {

    public PredefinedCPDLCAirspace() {
    }
}
