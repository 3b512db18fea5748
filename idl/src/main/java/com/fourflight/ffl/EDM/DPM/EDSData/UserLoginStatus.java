package com.fourflight.ffl.EDM.DPM.EDSData;

// The project's IDL-generated layer: struct UserLoginStatus.
public final class UserLoginStatus {

    public UserLoginStatus() {
    }
}
