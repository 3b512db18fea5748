package com.fourflight.ffl.WP.WPSubSystem;

// The project's IDL-generated layer: DCPS dataReaderHelper of WPDatalinkOrderData.
public final class WPDatalinkOrderDataDataReaderHelper {
    private WPDatalinkOrderDataDataReaderHelper() {
    }

    public static WPDatalinkOrderDataDataReader narrow(DDS.DataReader r) {
        return (WPDatalinkOrderDataDataReader) r;
    }
}
