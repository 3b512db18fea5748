package com.calnevel.cfl.IOData.External.Airspace.CDRs;

// The project's IDL-generated layer: DCPS holder of CDR.
public final class CDRHolder {
    public CDR value;

    public CDRHolder() {
    }
}
