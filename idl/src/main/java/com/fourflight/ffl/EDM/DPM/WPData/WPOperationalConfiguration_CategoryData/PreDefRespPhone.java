package com.fourflight.ffl.EDM.DPM.WPData.WPOperationalConfiguration_CategoryData;

// The project's IDL-generated layer: struct PreDefRespPhone.
public final class PreDefRespPhone {

    public PreDefRespPhone() {
    }
}
