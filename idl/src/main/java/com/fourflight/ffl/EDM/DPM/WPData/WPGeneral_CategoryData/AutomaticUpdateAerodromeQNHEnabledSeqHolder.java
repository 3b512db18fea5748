package com.fourflight.ffl.EDM.DPM.WPData.WPGeneral_CategoryData;

// The project's IDL-generated layer: DCPS seqHolder of AutomaticUpdateAerodromeQNHEnabled.
public final class AutomaticUpdateAerodromeQNHEnabledSeqHolder {
    public AutomaticUpdateAerodromeQNHEnabled[] value;

    public AutomaticUpdateAerodromeQNHEnabledSeqHolder() {
    }
}
