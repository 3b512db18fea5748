package com.calnevel.cfl.IOData.External.FDO.FDOMessages;

// The project's IDL-generated layer: DCPS dataReaderHelper of FDOMessage.
public final class FDOMessageDataReaderHelper {
    private FDOMessageDataReaderHelper() {
    }

    public static FDOMessageDataReader narrow(DDS.DataReader r) {
        return (FDOMessageDataReader) r;
    }
}
