package com.fourflight.ffl.EDM.DPM.EDSData;

// The project's IDL-generated layer: DCPS holder of WPUserAccounts.
public final class WPUserAccountsHolder {
    public WPUserAccounts value;

    public WPUserAccountsHolder() {
    }
}
