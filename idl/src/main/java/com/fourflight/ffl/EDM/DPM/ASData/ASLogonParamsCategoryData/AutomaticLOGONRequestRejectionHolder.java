package com.fourflight.ffl.EDM.DPM.ASData.ASLogonParamsCategoryData;

// The project's IDL-generated layer: DCPS holder of AutomaticLOGONRequestRejection.
public final class AutomaticLOGONRequestRejectionHolder {
    public AutomaticLOGONRequestRejection value;

    public AutomaticLOGONRequestRejectionHolder() {
    }
}
