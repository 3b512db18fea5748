package com.fourflight.ffl.EDM.DPM.WPData.WPOperationalConfiguration_CategoryData;

// The project's IDL-generated layer: DCPS dataWriter of FamiliesOfOperatorsWP.
public final class FamiliesOfOperatorsWPDataWriter extends DDS.DataWriterImpl<FamiliesOfOperatorsWP> {
    public int get_key_value(FamiliesOfOperatorsWPHolder h, long handle) {
        return getKeyValue(v -> h.value = v, handle);
    }
}
