package com.calnevel.cfl.CPR.IOData.GGDCData;

// The project's IDL-generated layer: DCPS seqHolder of AftnMsgReceived.
public final class AftnMsgReceivedSeqHolder {
    public AftnMsgReceived[] value;

    public AftnMsgReceivedSeqHolder() {
    }
}
