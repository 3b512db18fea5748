package com.calnevel.cfl.CPR.IOData.GGDCData;

// The project's IDL-generated layer: struct OldiMsgReceived.
public final class OldiMsgReceived {

    public OldiMsgReceived() {
    }
}
