package com.fourflight.ffl.GWY.GWYSubSystem.DistributionData;

// The project's IDL-generated layer: DCPS holder of DistributionStatusData.
public final class DistributionStatusDataHolder {
    public DistributionStatusData value;

    public DistributionStatusDataHolder() {
    }
}
