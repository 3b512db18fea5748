package com.fourflight.ffl.EDM.DPM.EDSData;

// The project's IDL-generated layer: struct WPUserAccounts.
public final class WPUserAccounts {

    public WPUserAccounts() {
    }
}
