package com.calnevel.cfl.IOData.External.Airspace.Aerodromes;

// The project's IDL-generated layer: struct RequestId.
public final class RequestId {
    public String name = "";
    public int value;

    public RequestId() {
    }
}
