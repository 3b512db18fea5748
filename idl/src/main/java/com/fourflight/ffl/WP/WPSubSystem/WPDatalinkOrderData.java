package com.fourflight.ffl.WP.WPSubSystem;

// The project's IDL-generated layer: struct WPDatalinkOrderData.
public final class WPDatalinkOrderData {

    public WPDatalinkOrderData() {
    }
}
