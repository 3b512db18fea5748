package com.fourflight.ffl.EDM.DPM.WPData.WPOperationalConfiguration_CategoryData;

// The project's IDL-generated layer: DCPS seqHolder of FamiliesOfOperatorsWP.
public final class FamiliesOfOperatorsWPSeqHolder {
    public FamiliesOfOperatorsWP[] value;

    public FamiliesOfOperatorsWPSeqHolder() {
    }
}
