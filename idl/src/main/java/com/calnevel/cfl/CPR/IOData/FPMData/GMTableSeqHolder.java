package com.calnevel.cfl.CPR.IOData.FPMData;

// The project's IDL-generated layer: DCPS seqHolder of GMTable.
public final class GMTableSeqHolder {
    public GMTable[] value;

    public GMTableSeqHolder() {
    }
}
