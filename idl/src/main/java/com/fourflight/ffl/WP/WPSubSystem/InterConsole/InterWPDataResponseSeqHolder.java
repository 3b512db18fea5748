package com.fourflight.ffl.WP.WPSubSystem.InterConsole;

// The project's IDL-generated layer: DCPS seqHolder of InterWPDataResponse.
public final class InterWPDataResponseSeqHolder {
    public InterWPDataResponse[] value;

    public InterWPDataResponseSeqHolder() {
    }
}
