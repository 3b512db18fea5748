package com.fourflight.ffl.GWY.GWYSubSystem.DistributionData;

// The project's IDL-generated layer: DCPS dataReaderHelper of DistributionStatusData.
public final class DistributionStatusDataDataReaderHelper {
    private DistributionStatusDataDataReaderHelper() {
    }

    public static DistributionStatusDataDataReader narrow(DDS.DataReader r) {
        return (DistributionStatusDataDataReader) r;
    }
}
