package com.calnevel.cfl.CPR.IOData.FPMData;

// The project's IDL-generated layer: DCPS dataWriter of GMTable.
public final class GMTableDataWriter extends DDS.DataWriterImpl<GMTable> {
    public int get_key_value(GMTableHolder h, long handle) {
        return getKeyValue(v -> h.value = v, handle);
    }
}
