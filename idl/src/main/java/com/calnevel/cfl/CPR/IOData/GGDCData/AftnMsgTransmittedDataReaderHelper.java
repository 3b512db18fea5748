package com.calnevel.cfl.CPR.IOData.GGDCData;

// The project's IDL-generated layer: DCPS dataReaderHelper of AftnMsgTransmitted.
public final class AftnMsgTransmittedDataReaderHelper {
    private AftnMsgTransmittedDataReaderHelper() {
    }

    public static AftnMsgTransmittedDataReader narrow(DDS.DataReader r) {
        return (AftnMsgTransmittedDataReader) r;
    }
}
