package com.fourflight.ffl.EDM.DPM.ASData.ASLogonParamsCategoryData;

// The project's IDL-generated layer: DCPS seqHolder of DLRejectedAicraftCriteriaList.
public final class DLRejectedAicraftCriteriaListSeqHolder {
    public DLRejectedAicraftCriteriaList[] value;

    public DLRejectedAicraftCriteriaListSeqHolder() {
    }
}
