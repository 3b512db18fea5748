package com.fourflight.ffl.EDM.DPM.ASData.CurrentATSUCategoryData;

// The project's IDL-generated layer: DCPS dataReaderHelper of LPFunctionStatus.
public final class LPFunctionStatusDataReaderHelper {
    private LPFunctionStatusDataReaderHelper() {
    }

    public static LPFunctionStatusDataReader narrow(DDS.DataReader r) {
        return (LPFunctionStatusDataReader) r;
    }
}
