package com.fourflight.ffl.GWY.GWYSubSystem.DistributionData;

// The project's IDL-generated layer: struct DistributionStatusData.
public final class DistributionStatusData {

    public DistributionStatusData() {
    }
}
