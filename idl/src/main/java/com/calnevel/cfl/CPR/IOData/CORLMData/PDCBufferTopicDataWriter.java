package com.calnevel.cfl.CPR.IOData.CORLMData;

// The project's IDL-generated layer: DCPS dataWriter of PDCBufferTopic.
public final class PDCBufferTopicDataWriter extends DDS.DataWriterImpl<PDCBufferTopic> {
    public int get_key_value(PDCBufferTopicHolder h, long handle) {
        return getKeyValue(v -> h.value = v, handle);
    }
}
