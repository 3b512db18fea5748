package com.calnevel.cfl.CPR.IOData.CORLMData;

// The project's IDL-generated layer: DCPS dataReaderHelper of PDCBufferTopic.
public final class PDCBufferTopicDataReaderHelper {
    private PDCBufferTopicDataReaderHelper() {
    }

    public static PDCBufferTopicDataReader narrow(DDS.DataReader r) {
        return (PDCBufferTopicDataReader) r;
    }
}
