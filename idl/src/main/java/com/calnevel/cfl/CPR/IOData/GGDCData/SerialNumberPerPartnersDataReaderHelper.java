package com.calnevel.cfl.CPR.IOData.GGDCData;

// The project's IDL-generated layer: DCPS dataReaderHelper of SerialNumberPerPartners.
public final class SerialNumberPerPartnersDataReaderHelper {
    private SerialNumberPerPartnersDataReaderHelper() {
    }

    public static SerialNumberPerPartnersDataReader narrow(DDS.DataReader r) {
        return (SerialNumberPerPartnersDataReader) r;
    }
}
