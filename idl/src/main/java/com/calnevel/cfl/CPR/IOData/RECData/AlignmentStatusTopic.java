package com.calnevel.cfl.CPR.IOData.RECData;

// The project's IDL-generated layer: struct AlignmentStatusTopic.
public final class AlignmentStatusTopic {

    public AlignmentStatusTopic() {
    }
}
