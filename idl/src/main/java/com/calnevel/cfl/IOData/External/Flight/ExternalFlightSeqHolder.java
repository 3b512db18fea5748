package com.calnevel.cfl.IOData.External.Flight;

// The project's IDL-generated layer: DCPS seqHolder of ExternalFlight.
public final class ExternalFlightSeqHolder {
    public ExternalFlight[] value;

    public ExternalFlightSeqHolder() {
    }
}
