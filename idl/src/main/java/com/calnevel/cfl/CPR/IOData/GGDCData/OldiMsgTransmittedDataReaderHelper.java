package com.calnevel.cfl.CPR.IOData.GGDCData;

// The project's IDL-generated layer: DCPS dataReaderHelper of OldiMsgTransmitted.
public final class OldiMsgTransmittedDataReaderHelper {
    private OldiMsgTransmittedDataReaderHelper() {
    }

    public static OldiMsgTransmittedDataReader narrow(DDS.DataReader r) {
        return (OldiMsgTransmittedDataReader) r;
    }
}
