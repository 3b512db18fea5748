package com.fourflight.ffl.EDM.DPM.WPData.WPDataLink_Category_Data;

// The project's IDL-generated layer: DCPS dataWriter of ATSUResponsibility.
public final class ATSUResponsibilityDataWriter extends DDS.DataWriterImpl<ATSUResponsibility> {
    public int get_key_value(ATSUResponsibilityHolder h, long handle) {
        return getKeyValue(v -> h.value = v, handle);
    }
}
