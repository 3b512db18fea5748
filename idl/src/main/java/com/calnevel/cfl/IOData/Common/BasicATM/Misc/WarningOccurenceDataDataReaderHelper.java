package com.calnevel.cfl.IOData.Common.BasicATM.Misc;

// The project's IDL-generated layer: DCPS dataReaderHelper of WarningOccurenceData.
public final class WarningOccurenceDataDataReaderHelper {
    private WarningOccurenceDataDataReaderHelper() {
    }

    public static WarningOccurenceDataDataReader narrow(DDS.DataReader r) {
        return (WarningOccurenceDataDataReader) r;
    }
}
