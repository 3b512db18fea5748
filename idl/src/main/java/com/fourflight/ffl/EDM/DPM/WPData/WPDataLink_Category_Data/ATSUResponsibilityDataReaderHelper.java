package com.fourflight.ffl.EDM.DPM.WPData.WPDataLink_Category_Data;

// The project's IDL-generated layer: DCPS dataReaderHelper of ATSUResponsibility.
public final class ATSUResponsibilityDataReaderHelper {
    private ATSUResponsibilityDataReaderHelper() {
    }

    public static ATSUResponsibilityDataReader narrow(DDS.DataReader r) {
        return (ATSUResponsibilityDataReader) r;
    }
}
