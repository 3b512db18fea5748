package com.fourflight.ffl.EDM.DPM.WPData.WPOperationalConfiguration_CategoryData;

// The project's IDL-generated layer: DCPS holder of FamiliesOfOperatorsWP.
public final class FamiliesOfOperatorsWPHolder {
    public FamiliesOfOperatorsWP value;

    public FamiliesOfOperatorsWPHolder() {
    }
}
