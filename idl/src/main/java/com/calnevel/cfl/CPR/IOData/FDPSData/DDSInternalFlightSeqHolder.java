package com.calnevel.cfl.CPR.IOData.FDPSData;

// The project's IDL-generated layer: DCPS seqHolder of DDSInternalFlight.
public final class DDSInternalFlightSeqHolder {
    public DDSInternalFlight[] value;

    public DDSInternalFlightSeqHolder() {
    }
}
