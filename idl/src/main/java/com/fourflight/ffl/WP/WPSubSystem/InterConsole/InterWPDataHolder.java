package com.fourflight.ffl.WP.WPSubSystem.InterConsole;

// The project's IDL-generated layer: DCPS holder of InterWPData.
public final class InterWPDataHolder {
    public InterWPData value;

    public InterWPDataHolder() {
    }
}
