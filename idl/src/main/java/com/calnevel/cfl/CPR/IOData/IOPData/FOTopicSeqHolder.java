package com.calnevel.cfl.CPR.IOData.IOPData;

// The project's IDL-generated layer: DCPS seqHolder of FOTopic.
public final class FOTopicSeqHolder {
    public FOTopic[] value;

    public FOTopicSeqHolder() {
    }
}
