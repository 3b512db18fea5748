package com.calnevel.cfl.CPR.IOData.FPMData;

// The project's IDL-generated layer: DCPS dataReaderHelper of GMTable.
public final class GMTableDataReaderHelper {
    private GMTableDataReaderHelper() {
    }

    public static GMTableDataReader narrow(DDS.DataReader r) {
        return (GMTableDataReader) r;
    }
}
