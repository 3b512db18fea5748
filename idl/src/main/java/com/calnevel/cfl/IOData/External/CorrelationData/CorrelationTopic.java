package com.calnevel.cfl.IOData.External.CorrelationData;

// The project's IDL-generated layer: struct CorrelationTopic.
public final class CorrelationTopic {

    public CorrelationTopic() {
    }
}
