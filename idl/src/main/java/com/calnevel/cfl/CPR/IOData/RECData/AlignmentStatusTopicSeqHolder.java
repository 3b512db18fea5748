package com.calnevel.cfl.CPR.IOData.RECData;

// The project's IDL-generated layer: DCPS seqHolder of AlignmentStatusTopic.
public final class AlignmentStatusTopicSeqHolder {
    public AlignmentStatusTopic[] value;

    public AlignmentStatusTopicSeqHolder() {
    }
}
