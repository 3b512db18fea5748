package com.calnevel.cfl.IOData.External.Rules.DistributionRules;

// The project's IDL-generated layer: DCPS dataReaderHelper of DistributionRuleForControl.
public final class DistributionRuleForControlDataReaderHelper {
    private DistributionRuleForControlDataReaderHelper() {
    }

    public static DistributionRuleForControlDataReader narrow(DDS.DataReader r) {
        return (DistributionRuleForControlDataReader) r;
    }
}
