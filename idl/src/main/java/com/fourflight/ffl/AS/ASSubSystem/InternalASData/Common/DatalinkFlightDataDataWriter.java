package com.fourflight.ffl.AS.ASSubSystem.InternalASData.Common;

// The project's IDL-generated layer: DCPS dataWriter of DatalinkFlightData.
public final class DatalinkFlightDataDataWriter extends DDS.DataWriterImpl<DatalinkFlightData> {
    public int get_key_value(DatalinkFlightDataHolder h, long handle) {
        return getKeyValue(v -> h.value = v, handle);
    }
}
