package com.calnevel.cfl.CPR.IOData.GGDCData;

// The project's IDL-generated layer: DCPS dataReaderHelper of AftnCsnsOfSystem.
public final class AftnCsnsOfSystemDataReaderHelper {
    private AftnCsnsOfSystemDataReaderHelper() {
    }

    public static AftnCsnsOfSystemDataReader narrow(DDS.DataReader r) {
        return (AftnCsnsOfSystemDataReader) r;
    }
}
