package com.calnevel.cfl.IOData.External.FDO.SFPLSurveillanceFilters;

// The project's IDL-generated layer: DCPS dataReaderHelper of SFPLSurvFilter.
public final class SFPLSurvFilterDataReaderHelper {
    private SFPLSurvFilterDataReaderHelper() {
    }

    public static SFPLSurvFilterDataReader narrow(DDS.DataReader r) {
        return (SFPLSurvFilterDataReader) r;
    }
}
