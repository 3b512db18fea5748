package com.calnevel.cfl.IOData.External.FDO.FDOMessages;

// The project's IDL-generated layer: DCPS seqHolder of FDOMessage.
public final class FDOMessageSeqHolder {
    public FDOMessage[] value;

    public FDOMessageSeqHolder() {
    }
}
