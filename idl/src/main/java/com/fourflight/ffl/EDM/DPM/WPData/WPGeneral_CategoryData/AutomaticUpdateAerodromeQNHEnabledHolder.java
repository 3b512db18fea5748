package com.fourflight.ffl.EDM.DPM.WPData.WPGeneral_CategoryData;

// The project's IDL-generated layer: DCPS holder of AutomaticUpdateAerodromeQNHEnabled.
public final class AutomaticUpdateAerodromeQNHEnabledHolder {
    public AutomaticUpdateAerodromeQNHEnabled value;

    public AutomaticUpdateAerodromeQNHEnabledHolder() {
    }
}
