package com.calnevel.cfl.IOData.External.Rules.DistributionRules;

// The project's IDL-generated layer: DCPS holder of MaintainedDuplicationRule.
public final class MaintainedDuplicationRuleHolder {
    public MaintainedDuplicationRule value;

    public MaintainedDuplicationRuleHolder() {
    }
}
