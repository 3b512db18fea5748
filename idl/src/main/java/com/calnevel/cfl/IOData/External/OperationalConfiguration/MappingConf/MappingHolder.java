package com.calnevel.cfl.IOData.External.OperationalConfiguration.MappingConf;

// The project's IDL-generated layer: DCPS holder of Mapping.
public final class MappingHolder {
    public Mapping value;

    public MappingHolder() {
    }
}
