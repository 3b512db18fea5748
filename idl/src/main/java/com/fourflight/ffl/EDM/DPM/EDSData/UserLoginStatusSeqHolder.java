package com.fourflight.ffl.EDM.DPM.EDSData;

// The project's IDL-generated layer: DCPS seqHolder of UserLoginStatus.
public final class UserLoginStatusSeqHolder {
    public UserLoginStatus[] value;

    public UserLoginStatusSeqHolder() {
    }
}
