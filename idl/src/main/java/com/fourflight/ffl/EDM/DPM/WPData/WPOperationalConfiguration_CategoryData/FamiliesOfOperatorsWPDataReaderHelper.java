package com.fourflight.ffl.EDM.DPM.WPData.WPOperationalConfiguration_CategoryData;

// The project's IDL-generated layer: DCPS dataReaderHelper of FamiliesOfOperatorsWP.
public final class FamiliesOfOperatorsWPDataReaderHelper {
    private FamiliesOfOperatorsWPDataReaderHelper() {
    }

    public static FamiliesOfOperatorsWPDataReader narrow(DDS.DataReader r) {
        return (FamiliesOfOperatorsWPDataReader) r;
    }
}
