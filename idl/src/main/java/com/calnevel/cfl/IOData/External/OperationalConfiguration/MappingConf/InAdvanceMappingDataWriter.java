package com.calnevel.cfl.IOData.External.OperationalConfiguration.MappingConf;

// The project's IDL-generated layer: DCPS dataWriter of InAdvanceMapping.
public final class InAdvanceMappingDataWriter extends DDS.DataWriterImpl<InAdvanceMapping> {
    public int get_key_value(InAdvanceMappingHolder h, long handle) {
        return getKeyValue(v -> h.value = v, handle);
    }
}
