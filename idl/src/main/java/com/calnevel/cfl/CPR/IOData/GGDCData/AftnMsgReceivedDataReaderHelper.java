package com.calnevel.cfl.CPR.IOData.GGDCData;

// The project's IDL-generated layer: DCPS dataReaderHelper of AftnMsgReceived.
public final class AftnMsgReceivedDataReaderHelper {
    private AftnMsgReceivedDataReaderHelper() {
    }

    public static AftnMsgReceivedDataReader narrow(DDS.DataReader r) {
        return (AftnMsgReceivedDataReader) r;
    }
}
