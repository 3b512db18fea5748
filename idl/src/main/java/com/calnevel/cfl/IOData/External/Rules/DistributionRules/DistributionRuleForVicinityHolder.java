package com.calnevel.cfl.IOData.External.Rules.DistributionRules;

// The project's IDL-generated layer: DCPS holder of DistributionRuleForVicinity.
public final class DistributionRuleForVicinityHolder {
    public DistributionRuleForVicinity value;

    public DistributionRuleForVicinityHolder() {
    }
}
