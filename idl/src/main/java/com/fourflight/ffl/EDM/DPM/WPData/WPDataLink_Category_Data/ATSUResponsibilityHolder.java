package com.fourflight.ffl.EDM.DPM.WPData.WPDataLink_Category_Data;

// The project's IDL-generated layer: DCPS holder of ATSUResponsibility.
public final class ATSUResponsibilityHolder {
    public ATSUResponsibility value;

    public ATSUResponsibilityHolder() {
    }
}
