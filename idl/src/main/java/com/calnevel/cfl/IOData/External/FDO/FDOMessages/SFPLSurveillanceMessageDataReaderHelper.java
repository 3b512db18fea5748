package com.calnevel.cfl.IOData.External.FDO.FDOMessages;

// The project's IDL-generated layer: DCPS dataReaderHelper of SFPLSurveillanceMessage.
public final class SFPLSurveillanceMessageDataReaderHelper {
    private SFPLSurveillanceMessageDataReaderHelper() {
    }

    public static SFPLSurveillanceMessageDataReader narrow(DDS.DataReader r) {
        return (SFPLSurveillanceMessageDataReader) r;
    }
}
