package com.fourflight.ffl.EDM.DPM.ASData.AdjacentATSUsSectionCategoryData;

// The project's IDL-generated layer: struct EnableDisableMonitorRejectionList.
public final class EnableDisableMonitorRejectionList {

    public EnableDisableMonitorRejectionList() {
    }
}
