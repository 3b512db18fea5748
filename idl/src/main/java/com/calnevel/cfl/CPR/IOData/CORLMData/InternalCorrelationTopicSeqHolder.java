package com.calnevel.cfl.CPR.IOData.CORLMData;

// The project's IDL-generated layer: DCPS seqHolder of InternalCorrelationTopic.
public final class InternalCorrelationTopicSeqHolder {
    public InternalCorrelationTopic[] value;

    public InternalCorrelationTopicSeqHolder() {
    }
}
