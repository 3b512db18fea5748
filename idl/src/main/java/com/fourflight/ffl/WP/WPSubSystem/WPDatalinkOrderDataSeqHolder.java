package com.fourflight.ffl.WP.WPSubSystem;

// The project's IDL-generated layer: DCPS seqHolder of WPDatalinkOrderData.
public final class WPDatalinkOrderDataSeqHolder {
    public WPDatalinkOrderData[] value;

    public WPDatalinkOrderDataSeqHolder() {
    }
}
