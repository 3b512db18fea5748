package com.fourflight.ffl.WP.WPSubSystem.InterConsole;

// The project's IDL-generated layer: struct InterWPDataResponse.
public final class InterWPDataResponse {

    public InterWPDataResponse() {
    }
}
