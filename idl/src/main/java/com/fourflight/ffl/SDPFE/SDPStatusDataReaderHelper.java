package com.fourflight.ffl.SDPFE;

// The project's IDL-generated layer: DCPS dataReaderHelper of SDPStatus.
public final class SDPStatusDataReaderHelper {
    private SDPStatusDataReaderHelper() {
    }

    public static SDPStatusDataReader narrow(DDS.DataReader r) {
        return (SDPStatusDataReader) r;
    }
}
