package com.calnevel.cfl.CPR.IOData.GGDCData;

// The project's IDL-generated layer: DCPS dataReaderHelper of OldiMsgReferences.
public final class OldiMsgReferencesDataReaderHelper {
    private OldiMsgReferencesDataReaderHelper() {
    }

    public static OldiMsgReferencesDataReader narrow(DDS.DataReader r) {
        return (OldiMsgReferencesDataReader) r;
    }
}
