package com.calnevel.cfl.CPR.IOData.RECData;

// The project's IDL-generated layer: DCPS holder of AlignmentStatusTopic.
public final class AlignmentStatusTopicHolder {
    public AlignmentStatusTopic value;

    public AlignmentStatusTopicHolder() {
    }
}
