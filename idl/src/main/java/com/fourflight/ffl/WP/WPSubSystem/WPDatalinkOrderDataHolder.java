package com.fourflight.ffl.WP.WPSubSystem;

// The project's IDL-generated layer: DCPS holder of WPDatalinkOrderData.
public final class WPDatalinkOrderDataHolder {
    public WPDatalinkOrderData value;

    public WPDatalinkOrderDataHolder() {
    }
}
