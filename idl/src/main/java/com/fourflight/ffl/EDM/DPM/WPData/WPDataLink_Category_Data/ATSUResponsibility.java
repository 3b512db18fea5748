package com.fourflight.ffl.EDM.DPM.WPData.WPDataLink_Category_Data;

// The project's IDL-generated layer: struct ATSUResponsibility.
public final class ATSUResponsibility {

    public ATSUResponsibility() {
    }
}
