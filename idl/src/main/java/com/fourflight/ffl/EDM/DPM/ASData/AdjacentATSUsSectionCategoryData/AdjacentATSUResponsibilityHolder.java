package com.fourflight.ffl.EDM.DPM.ASData.AdjacentATSUsSectionCategoryData;

// The project's IDL-generated layer: DCPS holder of AdjacentATSUResponsibility.
public final class AdjacentATSUResponsibilityHolder {
    public AdjacentATSUResponsibility value;

    public AdjacentATSUResponsibilityHolder() {
    }
}
