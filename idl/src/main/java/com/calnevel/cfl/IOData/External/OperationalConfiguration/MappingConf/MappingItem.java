package com.calnevel.cfl.IOData.External.OperationalConfiguration.MappingConf;

// The project's IDL-generated layer: struct MappingItem.
public final class MappingItem {
    public short LP;
    public MappingConfOE OE = new MappingConfOE();
    public short[] targetLPsForCopy = new short[0];

    public MappingItem() {
    }
}
