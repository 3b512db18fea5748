package com.calnevel.cfl.CPR.IOData.GGDCData;

// The project's IDL-generated layer: DCPS holder of AftnCsnsOfSystem.
public final class AftnCsnsOfSystemHolder {
    public AftnCsnsOfSystem value;

    public AftnCsnsOfSystemHolder() {
    }
}
