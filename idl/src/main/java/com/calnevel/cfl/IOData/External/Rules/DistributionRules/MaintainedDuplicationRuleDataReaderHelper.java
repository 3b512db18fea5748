package com.calnevel.cfl.IOData.External.Rules.DistributionRules;

// The project's IDL-generated layer: DCPS dataReaderHelper of MaintainedDuplicationRule.
public final class MaintainedDuplicationRuleDataReaderHelper {
    private MaintainedDuplicationRuleDataReaderHelper() {
    }

    public static MaintainedDuplicationRuleDataReader narrow(DDS.DataReader r) {
        return (MaintainedDuplicationRuleDataReader) r;
    }
}
