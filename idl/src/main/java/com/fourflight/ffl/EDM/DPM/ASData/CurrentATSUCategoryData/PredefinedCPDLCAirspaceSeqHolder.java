package com.fourflight.ffl.EDM.DPM.ASData.CurrentATSUCategoryData;

// The project's IDL-generated layer: DCPS seqHolder of PredefinedCPDLCAirspace.
public final class PredefinedCPDLCAirspaceSeqHolder {
    public PredefinedCPDLCAirspace[] value;

    public PredefinedCPDLCAirspaceSeqHolder() {
    }
}
