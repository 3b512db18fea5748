package com.calnevel.cfl.IOData.External.Airspace.Aerodromes;

// The project's IDL-generated layer: struct InOperationIAPs.
public final class InOperationIAPs {
    public String designator = "";

    public InOperationIAPs() {
    }
}
