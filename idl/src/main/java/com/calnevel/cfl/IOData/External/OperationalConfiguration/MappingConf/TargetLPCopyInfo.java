package com.calnevel.cfl.IOData.External.OperationalConfiguration.MappingConf;

// The project's IDL-generated layer: struct TargetLPCopyInfo.
public final class TargetLPCopyInfo {
    public boolean areAllOEsCopiedToTarget;
    public short targetLP;

    public TargetLPCopyInfo() {
    }
}
