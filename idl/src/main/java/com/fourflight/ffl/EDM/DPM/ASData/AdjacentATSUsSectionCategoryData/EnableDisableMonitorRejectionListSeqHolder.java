package com.fourflight.ffl.EDM.DPM.ASData.AdjacentATSUsSectionCategoryData;

// The project's IDL-generated layer: DCPS seqHolder of EnableDisableMonitorRejectionList.
public final class EnableDisableMonitorRejectionListSeqHolder {
    public EnableDisableMonitorRejectionList[] value;

    public EnableDisableMonitorRejectionListSeqHolder() {
    }
}
