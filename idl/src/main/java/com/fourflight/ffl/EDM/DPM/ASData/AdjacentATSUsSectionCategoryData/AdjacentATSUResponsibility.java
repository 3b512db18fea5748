package com.fourflight.ffl.EDM.DPM.ASData.AdjacentATSUsSectionCategoryData;

// The project's IDL-generated layer: struct AdjacentATSUResponsibility.
public final class AdjacentATSUResponsibility {

    public AdjacentATSUResponsibility() {
    }
}
