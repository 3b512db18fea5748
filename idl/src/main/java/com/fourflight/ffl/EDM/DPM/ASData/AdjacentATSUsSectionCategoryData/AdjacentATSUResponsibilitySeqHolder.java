package com.fourflight.ffl.EDM.DPM.ASData.AdjacentATSUsSectionCategoryData;

// The project's IDL-generated layer: DCPS seqHolder of AdjacentATSUResponsibility.
public final class AdjacentATSUResponsibilitySeqHolder {
    public AdjacentATSUResponsibility[] value;

    public AdjacentATSUResponsibilitySeqHolder() {
    }
}
