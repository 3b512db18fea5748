package com.calnevel.cfl.CPR.IOData.IOPData;

// The project's IDL-generated layer: struct FOTopic.
public final class FOTopic {

    public FOTopic() {
    }
}
