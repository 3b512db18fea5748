package com.fourflight.ffl.WP.WPSubSystem.InterConsole;

// The project's IDL-generated layer: DCPS holder of InterWPDataResponse.
public final class InterWPDataResponseHolder {
    public InterWPDataResponse value;

    public InterWPDataResponseHolder() {
    }
}
