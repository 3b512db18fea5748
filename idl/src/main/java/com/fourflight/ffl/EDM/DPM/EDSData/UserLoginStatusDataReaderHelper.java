package com.fourflight.ffl.EDM.DPM.EDSData;

// The project's IDL-generated layer: DCPS dataReaderHelper of UserLoginStatus.
public final class UserLoginStatusDataReaderHelper {
    private UserLoginStatusDataReaderHelper() {
    }

    public static UserLoginStatusDataReader narrow(DDS.DataReader r) {
        return (UserLoginStatusDataReader) r;
    }
}
