package com.fourflight.ffl.EDM.DPM.EDSData;

// The project's IDL-generated layer: DCPS seqHolder of WPUserAccounts.
public final class WPUserAccountsSeqHolder {
    public WPUserAccounts[] value;

    public WPUserAccountsSeqHolder() {
    }
}
