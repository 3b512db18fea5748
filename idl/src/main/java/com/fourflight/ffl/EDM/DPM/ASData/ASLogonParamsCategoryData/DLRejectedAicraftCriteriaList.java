package com.fourflight.ffl.EDM.DPM.ASData.ASLogonParamsCategoryData;

// The project's IDL-generated layer: struct DLRejectedAicraftCriteriaList.
public final class DLRejectedAicraftCriteriaList {

    public DLRejectedAicraftCriteriaList() {
    }
}
