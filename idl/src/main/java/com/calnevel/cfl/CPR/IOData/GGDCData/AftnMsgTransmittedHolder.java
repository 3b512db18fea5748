package com.calnevel.cfl.CPR.IOData.GGDCData;

// The project's IDL-generated layer: DCPS holder of AftnMsgTransmitted.
public final class AftnMsgTransmittedHolder {
    public AftnMsgTransmitted value;

    public AftnMsgTransmittedHolder() {
    }
}
