package com.fourflight.ffl.EDM.DPM.WPData.WPGeneral_CategoryData;

// The project's IDL-generated layer: struct AutomaticUpdateAerodromeQNHEnabled.
public final class AutomaticUpdateAerodromeQNHEnabled {

    public AutomaticUpdateAerodromeQNHEnabled() {
    }
}
