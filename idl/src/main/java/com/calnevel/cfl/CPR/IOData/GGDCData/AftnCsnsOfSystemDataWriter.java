package com.calnevel.cfl.CPR.IOData.GGDCData;

// The project's IDL-generated layer: DCPS dataWriter of AftnCsnsOfSystem.
public final class AftnCsnsOfSystemDataWriter extends DDS.DataWriterImpl<AftnCsnsOfSystem> {
    public int get_key_value(AftnCsnsOfSystemHolder h, long handle) {
        return getKeyValue(v -> h.value = v, handle);
    }
}
