package com.fourflight.ffl.GWY.GWYSubSystem.DistributionData;

// The project's IDL-generated layer: DCPS dataWriter of DistributionStatusData.
public final class DistributionStatusDataDataWriter extends DDS.DataWriterImpl<DistributionStatusData> {
    public int get_key_value(DistributionStatusDataHolder h, long handle) {
        return getKeyValue(v -> h.value = v, handle);
    }
}
