package com.calnevel.cfl.IOData.External.CorrelationData;

// The project's IDL-generated layer: DCPS dataWriter of CorrelationTopic.
public final class CorrelationTopicDataWriter extends DDS.DataWriterImpl<CorrelationTopic> {
    public int get_key_value(CorrelationTopicHolder h, long handle) {
        return getKeyValue(v -> h.value = v, handle);
    }
}
