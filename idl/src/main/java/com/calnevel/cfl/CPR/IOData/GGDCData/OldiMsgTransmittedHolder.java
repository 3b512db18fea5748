package com.calnevel.cfl.CPR.IOData.GGDCData;

// The project's IDL-generated layer: DCPS holder of OldiMsgTransmitted.
public final class OldiMsgTransmittedHolder {
    public OldiMsgTransmitted value;

    public OldiMsgTransmittedHolder() {
    }
}
