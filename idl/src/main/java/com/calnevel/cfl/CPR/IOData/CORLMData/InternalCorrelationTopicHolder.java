package com.calnevel.cfl.CPR.IOData.CORLMData;

// The project's IDL-generated layer: DCPS holder of InternalCorrelationTopic.
public final class InternalCorrelationTopicHolder {
    public InternalCorrelationTopic value;

    public InternalCorrelationTopicHolder() {
    }
}
