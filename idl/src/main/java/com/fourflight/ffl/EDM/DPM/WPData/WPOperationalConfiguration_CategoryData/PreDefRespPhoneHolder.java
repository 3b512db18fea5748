package com.fourflight.ffl.EDM.DPM.WPData.WPOperationalConfiguration_CategoryData;

// The project's IDL-generated layer: DCPS holder of PreDefRespPhone.
public final class PreDefRespPhoneHolder {
    public PreDefRespPhone value;

    public PreDefRespPhoneHolder() {
    }
}
