package com.calnevel.cfl.IOData.External.Rules.DistributionRules;

// The project's IDL-generated layer: DCPS holder of DistributionRuleForControl.
public final class DistributionRuleForControlHolder {
    public DistributionRuleForControl value;

    public DistributionRuleForControlHolder() {
    }
}
