package com.calnevel.cfl.IOData.External.Flight;

// The project's IDL-generated layer: struct ExternalFlight.
public final class ExternalFlight {

    public ExternalFlight() {
    }
}
