package com.fourflight.ffl.EDM.DPM.EDSData;

// The project's IDL-generated layer: DCPS dataReaderHelper of WPUserAccounts.
public final class WPUserAccountsDataReaderHelper {
    private WPUserAccountsDataReaderHelper() {
    }

    public static WPUserAccountsDataReader narrow(DDS.DataReader r) {
        return (WPUserAccountsDataReader) r;
    }
}
