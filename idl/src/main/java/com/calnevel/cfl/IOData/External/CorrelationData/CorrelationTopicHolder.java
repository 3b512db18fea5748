package com.calnevel.cfl.IOData.External.CorrelationData;

// The project's IDL-generated layer: DCPS holder of CorrelationTopic.
public final class CorrelationTopicHolder {
    public CorrelationTopic value;

    public CorrelationTopicHolder() {
    }
}
