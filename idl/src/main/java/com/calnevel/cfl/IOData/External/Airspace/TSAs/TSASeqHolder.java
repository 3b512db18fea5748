package com.calnevel.cfl.IOData.External.Airspace.TSAs;

// The project's IDL-generated layer: DCPS seqHolder of TSA.
public final class TSASeqHolder {
    public TSA[] value;

    public TSASeqHolder() {
    }
}
