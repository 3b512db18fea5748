package com.calnevel.cfl.IOData.External.OperationalConfiguration.MappingConf;

// The project's IDL-generated layer: DCPS holder of InAdvanceMapping.
public final class InAdvanceMappingHolder {
    public InAdvanceMapping value;

    public InAdvanceMappingHolder() {
    }
}
