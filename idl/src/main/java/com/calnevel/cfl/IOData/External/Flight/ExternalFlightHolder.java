package com.calnevel.cfl.IOData.External.Flight;

// The project's IDL-generated layer: DCPS holder of ExternalFlight.
public final class ExternalFlightHolder {
    public ExternalFlight value;

    public ExternalFlightHolder() {
    }
}
