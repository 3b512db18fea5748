package com.calnevel.cfl.CPR.IOData.FDPSData.SSR.SSRDatabase;

// The project's IDL-generated layer: struct SSRDbItem.
public final class SSRDbItem {

    public SSRDbItem() {
    }
}
