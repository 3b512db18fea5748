package com.calnevel.cfl.IOData.External.Airspace.TSAs;

// The project's IDL-generated layer: DCPS dataReaderHelper of TSA.
public final class TSADataReaderHelper {
    private TSADataReaderHelper() {
    }

    public static TSADataReader narrow(DDS.DataReader r) {
        return (TSADataReader) r;
    }
}
