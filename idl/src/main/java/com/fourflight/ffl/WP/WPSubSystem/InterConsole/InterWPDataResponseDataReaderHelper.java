package com.fourflight.ffl.WP.WPSubSystem.InterConsole;

// The project's IDL-generated layer: DCPS dataReaderHelper of InterWPDataResponse.
public final class InterWPDataResponseDataReaderHelper {
    private InterWPDataResponseDataReaderHelper() {
    }

    public static InterWPDataResponseDataReader narrow(DDS.DataReader r) {
        return (InterWPDataResponseDataReader) r;
    }
}
