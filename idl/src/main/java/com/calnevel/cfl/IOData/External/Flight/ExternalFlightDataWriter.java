package com.calnevel.cfl.IOData.External.Flight;

// The project's IDL-generated layer: DCPS dataWriter of ExternalFlight.
public final class ExternalFlightDataWriter extends DDS.DataWriterImpl<ExternalFlight> {
    public int get_key_value(ExternalFlightHolder h, long handle) {
        return getKeyValue(v -> h.value = v, handle);
    }
}
