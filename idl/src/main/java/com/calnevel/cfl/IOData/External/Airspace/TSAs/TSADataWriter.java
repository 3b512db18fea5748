package com.calnevel.cfl.IOData.External.Airspace.TSAs;

// The project's IDL-generated layer: DCPS dataWriter of TSA.
public final class TSADataWriter extends DDS.DataWriterImpl<TSA> {
    public int get_key_value(TSAHolder h, long handle) {
        return getKeyValue(v -> h.value = v, handle);
    }
}
