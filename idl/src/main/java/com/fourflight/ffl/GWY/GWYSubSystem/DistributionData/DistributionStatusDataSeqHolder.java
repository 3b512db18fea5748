package com.fourflight.ffl.GWY.GWYSubSystem.DistributionData;

// The project's IDL-generated layer: DCPS seqHolder of DistributionStatusData.
public final class DistributionStatusDataSeqHolder {
    public DistributionStatusData[] value;

    public DistributionStatusDataSeqHolder() {
    }
}
