package com.calnevel.cfl.CPR.IOData.FDPSData;

// The project's IDL-generated layer: DCPS holder of DDSInternalFlight.
public final class DDSInternalFlightHolder {
    public DDSInternalFlight value;

    public DDSInternalFlightHolder() {
    }
}
