package com.calnevel.cfl.IOData.External.OperationalConfiguration.MappingConf;

// The project's IDL-generated layer: struct MappingConfOE.
public final class MappingConfOE {
    public String name = "";

    public MappingConfOE() {
    }
}
