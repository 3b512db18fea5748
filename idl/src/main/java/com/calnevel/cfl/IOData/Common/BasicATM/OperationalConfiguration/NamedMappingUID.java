package com.calnevel.cfl.IOData.Common.BasicATM.OperationalConfiguration;

// The project's IDL-generated layer: struct NamedMappingUID.
public final class NamedMappingUID {
    public String name = "";
    public String qualArea = "";

    public NamedMappingUID() {
    }
}
