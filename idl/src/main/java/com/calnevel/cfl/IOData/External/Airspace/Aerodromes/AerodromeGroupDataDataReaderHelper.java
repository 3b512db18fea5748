package com.calnevel.cfl.IOData.External.Airspace.Aerodromes;

// The project's IDL-generated layer: DCPS dataReaderHelper of AerodromeGroupData.
public final class AerodromeGroupDataDataReaderHelper {
    private AerodromeGroupDataDataReaderHelper() {
    }

    public static AerodromeGroupDataDataReader narrow(DDS.DataReader r) {
        return (AerodromeGroupDataDataReader) r;
    }
}
