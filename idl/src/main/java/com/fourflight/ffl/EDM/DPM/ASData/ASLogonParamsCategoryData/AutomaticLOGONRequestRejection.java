package com.fourflight.ffl.EDM.DPM.ASData.ASLogonParamsCategoryData;

// The project's IDL-generated layer: struct AutomaticLOGONRequestRejection.
public final class AutomaticLOGONRequestRejection {

    public AutomaticLOGONRequestRejection() {
    }
}
