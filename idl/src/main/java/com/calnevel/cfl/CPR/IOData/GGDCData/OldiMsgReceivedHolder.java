package com.calnevel.cfl.CPR.IOData.GGDCData;

// The project's IDL-generated layer: DCPS holder of OldiMsgReceived.
public final class OldiMsgReceivedHolder {
    public OldiMsgReceived value;

    public OldiMsgReceivedHolder() {
    }
}
