package com.calnevel.cfl.CPR.IOData.GGDCData;

// The project's IDL-generated layer: DCPS dataReaderHelper of OldiMsgReceived.
public final class OldiMsgReceivedDataReaderHelper {
    private OldiMsgReceivedDataReaderHelper() {
    }

    public static OldiMsgReceivedDataReader narrow(DDS.DataReader r) {
        return (OldiMsgReceivedDataReader) r;
    }
}
