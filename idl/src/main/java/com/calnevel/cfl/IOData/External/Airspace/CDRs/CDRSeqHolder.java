package com.calnevel.cfl.IOData.External.Airspace.CDRs;

// The project's IDL-generated layer: DCPS seqHolder of CDR.
public final class CDRSeqHolder {
    public CDR[] value;

    public CDRSeqHolder() {
    }
}
