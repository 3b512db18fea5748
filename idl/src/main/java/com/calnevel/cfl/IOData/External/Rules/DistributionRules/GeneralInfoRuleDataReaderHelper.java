package com.calnevel.cfl.IOData.External.Rules.DistributionRules;

// The project's IDL-generated layer: DCPS dataReaderHelper of GeneralInfoRule.
public final class GeneralInfoRuleDataReaderHelper {
    private GeneralInfoRuleDataReaderHelper() {
    }

    public static GeneralInfoRuleDataReader narrow(DDS.DataReader r) {
        return (GeneralInfoRuleDataReader) r;
    }
}
