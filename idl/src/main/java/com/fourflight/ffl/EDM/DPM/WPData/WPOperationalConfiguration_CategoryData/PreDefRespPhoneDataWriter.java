package com.fourflight.ffl.EDM.DPM.WPData.WPOperationalConfiguration_CategoryData;

// The project's IDL-generated layer: DCPS dataWriter of PreDefRespPhone.
public final class PreDefRespPhoneDataWriter extends DDS.DataWriterImpl<PreDefRespPhone> {
    public int get_key_value(PreDefRespPhoneHolder h, long handle) {
        return getKeyValue(v -> h.value = v, handle);
    }
}
