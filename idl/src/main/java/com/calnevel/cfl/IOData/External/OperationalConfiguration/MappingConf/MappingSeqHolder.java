package com.calnevel.cfl.IOData.External.OperationalConfiguration.MappingConf;

// The project's IDL-generated layer: DCPS seqHolder of Mapping.
public final class MappingSeqHolder {
    public Mapping[] value;

    public MappingSeqHolder() {
    }
}
