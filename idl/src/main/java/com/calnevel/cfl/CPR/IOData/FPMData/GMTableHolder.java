package com.calnevel.cfl.CPR.IOData.FPMData;

// The project's IDL-generated layer: DCPS holder of GMTable.
public final class GMTableHolder {
    public GMTable value;

    public GMTableHolder() {
    }
}
