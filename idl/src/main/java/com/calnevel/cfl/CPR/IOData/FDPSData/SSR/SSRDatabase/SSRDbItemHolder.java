package com.calnevel.cfl.CPR.IOData.FDPSData.SSR.SSRDatabase;

// The project's IDL-generated layer: DCPS holder of SSRDbItem.
public final class SSRDbItemHolder {
    public SSRDbItem value;

    public SSRDbItemHolder() {
    }
}
