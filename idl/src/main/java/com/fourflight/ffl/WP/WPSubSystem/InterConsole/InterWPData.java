package com.fourflight.ffl.WP.WPSubSystem.InterConsole;

// The project's IDL-generated layer: struct InterWPData.
public final class InterWPData {

    public InterWPData() {
    }
}
