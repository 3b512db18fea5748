package com.calnevel.cfl.CPR.IOData.GGDCData;

// The project's IDL-generated layer: DCPS holder of AftnMsgReceived.
public final class AftnMsgReceivedHolder {
    public AftnMsgReceived value;

    public AftnMsgReceivedHolder() {
    }
}
