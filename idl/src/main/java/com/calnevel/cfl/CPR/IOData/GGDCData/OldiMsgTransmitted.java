package com.calnevel.cfl.CPR.IOData.GGDCData;

// The project's IDL-generated layer: struct OldiMsgTransmitted.
public final class OldiMsgTransmitted {

    public OldiMsgTransmitted() {
    }
}
