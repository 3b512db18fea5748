package com.fourflight.ffl.EDM.DPM.ASData.ASLogonParamsCategoryData;

// The project's IDL-generated layer: DCPS dataWriter of DLRejectedAicraftCriteriaList.
public final class DLRejectedAicraftCriteriaListDataWriter extends DDS.DataWriterImpl<DLRejectedAicraftCriteriaList> {
    public int get_key_value(DLRejectedAicraftCriteriaListHolder h, long handle) {
        return getKeyValue(v -> h.value = v, handle);
    }
}
