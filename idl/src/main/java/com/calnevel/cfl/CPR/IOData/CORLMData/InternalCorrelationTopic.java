package com.calnevel.cfl.CPR.IOData.CORLMData;

// The project's IDL-generated layer: struct InternalCorrelationTopic.
public final class InternalCorrelationTopic {

    public InternalCorrelationTopic() {
    }
}
