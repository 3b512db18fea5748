package com.calnevel.cfl.IOData.External.Airspace.CDRs;

// The project's IDL-generated layer: DCPS dataReaderHelper of CDR.
public final class CDRDataReaderHelper {
    private CDRDataReaderHelper() {
    }

    public static CDRDataReader narrow(DDS.DataReader r) {
        return (CDRDataReader) r;
    }
}
