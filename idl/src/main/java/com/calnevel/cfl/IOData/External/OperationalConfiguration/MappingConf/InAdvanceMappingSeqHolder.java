package com.calnevel.cfl.IOData.External.OperationalConfiguration.MappingConf;

// The project's IDL-generated layer: DCPS seqHolder of InAdvanceMapping.
public final class InAdvanceMappingSeqHolder {
    public InAdvanceMapping[] value;

    public InAdvanceMappingSeqHolder() {
    }
}
