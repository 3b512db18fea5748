package com.calnevel.cfl.CPR.IOData.GGDCData;

// The project's IDL-generated layer: DCPS seqHolder of OldiMsgTransmitted.
public final class OldiMsgTransmittedSeqHolder {
    public OldiMsgTransmitted[] value;

    public OldiMsgTransmittedSeqHolder() {
    }
}
