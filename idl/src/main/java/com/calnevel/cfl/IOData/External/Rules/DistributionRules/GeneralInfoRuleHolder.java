package com.calnevel.cfl.IOData.External.Rules.DistributionRules;

// The project's IDL-generated layer: DCPS holder of GeneralInfoRule.
public final class GeneralInfoRuleHolder {
    public GeneralInfoRule value;

    public GeneralInfoRuleHolder() {
    }
}
