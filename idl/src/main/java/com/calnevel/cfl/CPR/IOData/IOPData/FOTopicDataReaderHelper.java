package com.calnevel.cfl.CPR.IOData.IOPData;

// The project's IDL-generated layer: DCPS dataReaderHelper of FOTopic.
public final class FOTopicDataReaderHelper {
    private FOTopicDataReaderHelper() {
    }

    public static FOTopicDataReader narrow(DDS.DataReader r) {
        return (FOTopicDataReader) r;
    }
}
