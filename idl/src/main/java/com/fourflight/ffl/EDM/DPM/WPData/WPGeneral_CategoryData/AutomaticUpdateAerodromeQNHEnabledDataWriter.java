package com.fourflight.ffl.EDM.DPM.WPData.WPGeneral_CategoryData;

// The project's IDL-generated layer: DCPS dataWriter of AutomaticUpdateAerodromeQNHEnabled.
public final class AutomaticUpdateAerodromeQNHEnabledDataWriter extends DDS.DataWriterImpl<AutomaticUpdateAerodromeQNHEnabled> {
    public int get_key_value(AutomaticUpdateAerodromeQNHEnabledHolder h, long handle) {
        return getKeyValue(v -> h.value = v, handle);
    }
}
