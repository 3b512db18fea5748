package com.calnevel.cfl.CPR.IOData.FDPSData.SSR.SSRDatabase;

// The project's IDL-generated layer: DCPS dataReaderHelper of SSRDbItem.
public final class SSRDbItemDataReaderHelper {
    private SSRDbItemDataReaderHelper() {
    }

    public static SSRDbItemDataReader narrow(DDS.DataReader r) {
        return (SSRDbItemDataReader) r;
    }
}
