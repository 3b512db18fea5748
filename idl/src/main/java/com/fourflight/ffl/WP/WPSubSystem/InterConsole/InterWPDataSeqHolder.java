package com.fourflight.ffl.WP.WPSubSystem.InterConsole;

// The project's IDL-generated layer: DCPS seqHolder of InterWPData.
public final class InterWPDataSeqHolder {
    public InterWPData[] value;

    public InterWPDataSeqHolder() {
    }
}
