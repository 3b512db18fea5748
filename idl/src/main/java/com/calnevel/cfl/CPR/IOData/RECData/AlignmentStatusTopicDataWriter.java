package com.calnevel.cfl.CPR.IOData.RECData;

// The project's IDL-generated layer: DCPS dataWriter of AlignmentStatusTopic.
public final class AlignmentStatusTopicDataWriter extends DDS.DataWriterImpl<AlignmentStatusTopic> {
    public int get_key_value(AlignmentStatusTopicHolder h, long handle) {
        return getKeyValue(v -> h.value = v, handle);
    }
}
