package com.fourflight.ffl.EDM.DPM.RPDData;

// The project's IDL-generated layer: DCPS dataReaderHelper of DOIForRecording.
public final class DOIForRecordingDataReaderHelper {
    private DOIForRecordingDataReaderHelper() {
    }

    public static DOIForRecordingDataReader narrow(DDS.DataReader r) {
        return (DOIForRecordingDataReader) r;
    }
}
