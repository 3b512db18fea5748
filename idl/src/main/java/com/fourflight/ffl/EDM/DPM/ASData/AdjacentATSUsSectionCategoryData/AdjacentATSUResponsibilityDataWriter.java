package com.fourflight.ffl.EDM.DPM.ASData.AdjacentATSUsSectionCategoryData;

// The project's IDL-generated layer: DCPS dataWriter of AdjacentATSUResponsibility.
public final class AdjacentATSUResponsibilityDataWriter extends DDS.DataWriterImpl<AdjacentATSUResponsibility> {
    public int get_key_value(AdjacentATSUResponsibilityHolder h, long handle) {
        return getKeyValue(v -> h.value = v, handle);
    }
}
