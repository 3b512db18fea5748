package com.fourflight.ffl.EDM.DPM.WPData.WPDataLink_Category_Data;

// The project's IDL-generated layer: DCPS seqHolder of ATSUResponsibility.
public final class ATSUResponsibilitySeqHolder {
    public ATSUResponsibility[] value;

    public ATSUResponsibilitySeqHolder() {
    }
}
