package com.calnevel.cfl.CPR.IOData.CORLMData;

// The project's IDL-generated layer: DCPS dataWriter of InternalCorrelationTopic.
public final class InternalCorrelationTopicDataWriter extends DDS.DataWriterImpl<InternalCorrelationTopic> {
    public int get_key_value(InternalCorrelationTopicHolder h, long handle) {
        return getKeyValue(v -> h.value = v, handle);
    }
}
