package com.fourflight.ffl.EDM.DPM.EDSData;

// The project's IDL-generated layer: DCPS dataWriter of UserLoginStatus.
public final class UserLoginStatusDataWriter extends DDS.DataWriterImpl<UserLoginStatus> {
    public int get_key_value(UserLoginStatusHolder h, long handle) {
        return getKeyValue(v -> h.value = v, handle);
    }
}
