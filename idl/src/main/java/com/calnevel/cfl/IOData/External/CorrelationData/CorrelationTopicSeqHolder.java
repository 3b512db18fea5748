package com.calnevel.cfl.IOData.External.CorrelationData;

// The project's IDL-generated layer: DCPS seqHolder of CorrelationTopic.
public final class CorrelationTopicSeqHolder {
    public CorrelationTopic[] value;

    public CorrelationTopicSeqHolder() {
    }
}
