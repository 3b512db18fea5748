package com.calnevel.cfl.CPR.IOData.GGDCData;

// The project's IDL-generated layer: struct AftnMsgReceived.
public final class AftnMsgReceived {

    public AftnMsgReceived() {
    }
}
