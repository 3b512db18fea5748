package com.calnevel.cfl.IOData.Common.BasicATM.AnalysisAndFunctionalData;

// The project's IDL-generated layer: DCPS dataReaderHelper of Indicators.
public final class IndicatorsDataReaderHelper {
    private IndicatorsDataReaderHelper() {
    }

    public static IndicatorsDataReader narrow(DDS.DataReader r) {
        return (IndicatorsDataReader) r;
    }
}
