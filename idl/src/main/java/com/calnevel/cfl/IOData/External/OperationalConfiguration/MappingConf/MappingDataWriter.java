package com.calnevel.cfl.IOData.External.OperationalConfiguration.MappingConf;

// The project's IDL-generated layer: DCPS dataWriter of Mapping.
public final class MappingDataWriter extends DDS.DataWriterImpl<Mapping> {
    public int get_key_value(MappingHolder h, long handle) {
        return getKeyValue(v -> h.value = v, handle);
    }
}
