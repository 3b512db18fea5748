package com.calnevel.cfl.IOData.External.Airspace.Aerodromes;

// The project's IDL-generated layer: DCPS dataWriter of AerodromeGroupData.
public final class AerodromeGroupDataDataWriter extends DDS.DataWriterImpl<AerodromeGroupData> {
    public int get_key_value(AerodromeGroupDataHolder h, long handle) {
        return getKeyValue(v -> h.value = v, handle);
    }
}
