package com.calnevel.cfl.CPR.IOData.GGDCData;

// The project's IDL-generated layer: struct SerialNumberPerPartners.
public final class SerialNumberPerPartners {

    public SerialNumberPerPartners() {
    }
}
