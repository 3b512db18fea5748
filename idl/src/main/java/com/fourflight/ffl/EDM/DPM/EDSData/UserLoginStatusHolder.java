package com.fourflight.ffl.EDM.DPM.EDSData;

// The project's IDL-generated layer: DCPS holder of UserLoginStatus.
public final class UserLoginStatusHolder {
    public UserLoginStatus value;

    public UserLoginStatusHolder() {
    }
}
