package com.fourflight.ffl.SDPFE;

// The project's IDL-generated layer: DCPS dataReaderHelper of MfpItem.
public final class MfpItemDataReaderHelper {
    private MfpItemDataReaderHelper() {
    }

    public static MfpItemDataReader narrow(DDS.DataReader r) {
        return (MfpItemDataReader) r;
    }
}
