package com.calnevel.cfl.IOData.External.Rules.DistributionRules;

// The project's IDL-generated layer: DCPS dataReaderHelper of DistributionRuleForVicinity.
public final class DistributionRuleForVicinityDataReaderHelper {
    private DistributionRuleForVicinityDataReaderHelper() {
    }

    public static DistributionRuleForVicinityDataReader narrow(DDS.DataReader r) {
        return (DistributionRuleForVicinityDataReader) r;
    }
}
