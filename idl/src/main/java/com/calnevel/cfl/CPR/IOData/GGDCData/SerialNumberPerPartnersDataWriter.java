package com.calnevel.cfl.CPR.IOData.GGDCData;

// The project's IDL-generated layer: DCPS dataWriter of SerialNumberPerPartners.
public final class SerialNumberPerPartnersDataWriter extends DDS.DataWriterImpl<SerialNumberPerPartners> {
    public int get_key_value(SerialNumberPerPartnersHolder h, long handle) {
        return getKeyValue(v -> h.value = v, handle);
    }
}
