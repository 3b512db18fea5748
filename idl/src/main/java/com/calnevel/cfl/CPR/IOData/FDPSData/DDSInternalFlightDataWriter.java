package com.calnevel.cfl.CPR.IOData.FDPSData;

// The project's IDL-generated layer: DCPS dataWriter of DDSInternalFlight.
public final class DDSInternalFlightDataWriter extends DDS.DataWriterImpl<DDSInternalFlight> {
    public int get_key_value(DDSInternalFlightHolder h, long handle) {
        return getKeyValue(v -> h.value = v, handle);
    }
}
