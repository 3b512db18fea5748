package com.calnevel.cfl.CPR.IOData.GGDCData;

// The project's IDL-generated layer: struct AftnMsgTransmitted.
public final class AftnMsgTransmitted {

    public AftnMsgTransmitted() {
    }
}
