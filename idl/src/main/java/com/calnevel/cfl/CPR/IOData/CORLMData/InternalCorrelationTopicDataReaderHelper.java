package com.calnevel.cfl.CPR.IOData.CORLMData;

// The project's IDL-generated layer: DCPS dataReaderHelper of InternalCorrelationTopic.
public final class InternalCorrelationTopicDataReaderHelper {
    private InternalCorrelationTopicDataReaderHelper() {
    }

    public static InternalCorrelationTopicDataReader narrow(DDS.DataReader r) {
        return (InternalCorrelationTopicDataReader) r;
    }
}
