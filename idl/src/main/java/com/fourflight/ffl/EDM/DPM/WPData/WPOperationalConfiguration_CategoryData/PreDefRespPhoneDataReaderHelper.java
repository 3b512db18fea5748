package com.fourflight.ffl.EDM.DPM.WPData.WPOperationalConfiguration_CategoryData;

// The project's IDL-generated layer: DCPS dataReaderHelper of PreDefRespPhone.
public final class PreDefRespPhoneDataReaderHelper {
    private PreDefRespPhoneDataReaderHelper() {
    }

    public static PreDefRespPhoneDataReader narrow(DDS.DataReader r) {
        return (PreDefRespPhoneDataReader) r;
    }
}
