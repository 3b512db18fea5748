package com.fourflight.ffl.EDM.DPM.WPData.WPOperationalConfiguration_CategoryData;

// The project's IDL-generated layer: DCPS seqHolder of PreDefRespPhone.
public final class PreDefRespPhoneSeqHolder {
    public PreDefRespPhone[] value;

    public PreDefRespPhoneSeqHolder() {
    }
}
