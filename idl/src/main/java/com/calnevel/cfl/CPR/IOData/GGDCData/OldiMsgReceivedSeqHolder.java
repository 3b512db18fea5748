package com.calnevel.cfl.CPR.IOData.GGDCData;

// The project's IDL-generated layer: DCPS seqHolder of OldiMsgReceived.
public final class OldiMsgReceivedSeqHolder {
    public OldiMsgReceived[] value;

    public OldiMsgReceivedSeqHolder() {
    }
}
