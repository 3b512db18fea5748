package com.calnevel.cfl.IOData.External.Airspace.TSAs;

// The project's IDL-generated layer: DCPS holder of TSA.
public final class TSAHolder {
    public TSA value;

    public TSAHolder() {
    }
}
