package com.fourflight.ffl.EDM.DPM.WPData.WPOperationalConfiguration_CategoryData;

// The project's IDL-generated layer: DCPS dataWriter of OperationalRoomConfiguration.
public final class OperationalRoomConfigurationDataWriter extends DDS.DataWriterImpl<OperationalRoomConfiguration> {
    public int get_key_value(OperationalRoomConfigurationHolder h, long handle) {
        return getKeyValue(v -> h.value = v, handle);
    }
}
