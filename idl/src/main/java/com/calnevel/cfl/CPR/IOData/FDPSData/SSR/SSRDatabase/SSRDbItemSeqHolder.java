package com.calnevel.cfl.CPR.IOData.FDPSData.SSR.SSRDatabase;

// The project's IDL-generated layer: DCPS seqHolder of SSRDbItem.
public final class SSRDbItemSeqHolder {
    public SSRDbItem[] value;

    public SSRDbItemSeqHolder() {
    }
}
