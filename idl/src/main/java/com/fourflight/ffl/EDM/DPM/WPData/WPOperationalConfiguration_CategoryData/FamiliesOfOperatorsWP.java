package com.fourflight.ffl.EDM.DPM.WPData.WPOperationalConfiguration_CategoryData;

// The project's IDL-generated layer: struct FamiliesOfOperatorsWP.
public final class FamiliesOfOperatorsWP {

    public FamiliesOfOperatorsWP() {
    }
}
