package com.fourflight.ffl.EDM.DPM.ASData.AdjacentATSUsSectionCategoryData;

// The project's IDL-generated layer: DCPS holder of EnableDisableMonitorRejectionList.
public final class EnableDisableMonitorRejectionListHolder {
    public EnableDisableMonitorRejectionList value;

    public EnableDisableMonitorRejectionListHolder() {
    }
}
