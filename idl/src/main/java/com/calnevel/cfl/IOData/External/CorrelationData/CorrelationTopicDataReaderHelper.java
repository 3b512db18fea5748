package com.calnevel.cfl.IOData.External.CorrelationData;

// The project's IDL-generated layer: DCPS dataReaderHelper of CorrelationTopic.
public final class CorrelationTopicDataReaderHelper {
    private CorrelationTopicDataReaderHelper() {
    }

    public static CorrelationTopicDataReader narrow(DDS.DataReader r) {
        return (CorrelationTopicDataReader) r;
    }
}
