package com.calnevel.cfl.CPR.IOData.GGDCData;

// The project's IDL-generated layer: struct OldiMsgReferences.
public final class OldiMsgReferences {

    public OldiMsgReferences() {
    }
}
