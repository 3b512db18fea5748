package com.calnevel.cfl.CPR.IOData.FDPSData;

// The project's IDL-generated layer: struct DDSInternalFlight.
public final class DDSInternalFlight {

    public DDSInternalFlight() {
    }
}
