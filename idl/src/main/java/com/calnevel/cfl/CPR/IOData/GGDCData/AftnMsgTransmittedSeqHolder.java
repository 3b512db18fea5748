package com.calnevel.cfl.CPR.IOData.GGDCData;

// The project's IDL-generated layer: DCPS seqHolder of AftnMsgTransmitted.
public final class AftnMsgTransmittedSeqHolder {
    public AftnMsgTransmitted[] value;

    public AftnMsgTransmittedSeqHolder() {
    }
}
