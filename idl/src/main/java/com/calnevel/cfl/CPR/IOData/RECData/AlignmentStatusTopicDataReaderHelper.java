package com.calnevel.cfl.CPR.IOData.RECData;

// The project's IDL-generated layer: DCPS dataReaderHelper of AlignmentStatusTopic.
public final class AlignmentStatusTopicDataReaderHelper {
    private AlignmentStatusTopicDataReaderHelper() {
    }

    public static AlignmentStatusTopicDataReader narrow(DDS.DataReader r) {
        return (AlignmentStatusTopicDataReader) r;
    }
}
