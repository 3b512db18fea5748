package com.fourflight.ffl.EDM.DPM.EDSData;

// The project's IDL-generated layer: DCPS dataWriter of WPUserAccounts.
public final class WPUserAccountsDataWriter extends DDS.DataWriterImpl<WPUserAccounts> {
    public int get_key_value(WPUserAccountsHolder h, long handle) {
        return getKeyValue(v -> h.value = v, handle);
    }
}
