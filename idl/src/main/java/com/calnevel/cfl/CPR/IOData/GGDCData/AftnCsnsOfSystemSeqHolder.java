package com.calnevel.cfl.CPR.IOData.GGDCData;

// The project's IDL-generated layer: DCPS seqHolder of AftnCsnsOfSystem.
public final class AftnCsnsOfSystemSeqHolder {
    public AftnCsnsOfSystem[] value;

    public AftnCsnsOfSystemSeqHolder() {
    }
}
