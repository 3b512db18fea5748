package com.fourflight.ffl.EDM.DPM.ASData.ASLogonParamsCategoryData;

// The project's IDL-generated layer: DCPS holder of DLRejectedAicraftCriteriaList.
public final class DLRejectedAicraftCriteriaListHolder {
    public DLRejectedAicraftCriteriaList value;

    public DLRejectedAicraftCriteriaListHolder() {
    }
}
