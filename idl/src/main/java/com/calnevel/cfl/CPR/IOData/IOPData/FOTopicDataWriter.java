package com.calnevel.cfl.CPR.IOData.IOPData;

// The project's IDL-generated layer: DCPS dataWriter of FOTopic.
public final class FOTopicDataWriter extends DDS.DataWriterImpl<FOTopic> {
    public int get_key_value(FOTopicHolder h, long handle) {
        return getKeyValue(v -> h.value = v, handle);
    }
}
