package com.fourflight.ffl.WP.WPSubSystem.InterConsole;

// The project's IDL-generated layer: DCPS dataReaderHelper of InterWPData.
public final class InterWPDataDataReaderHelper {
    private InterWPDataDataReaderHelper() {
    }

    public static InterWPDataDataReader narrow(DDS.DataReader r) {
        return (InterWPDataDataReader) r;
    }
}
