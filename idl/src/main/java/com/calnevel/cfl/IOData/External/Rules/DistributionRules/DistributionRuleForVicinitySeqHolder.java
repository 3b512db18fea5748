package com.calnevel.cfl.IOData.External.Rules.DistributionRules;

// The project's IDL-generated layer: DCPS seqHolder of DistributionRuleForVicinity.
public final class DistributionRuleForVicinitySeqHolder {
    public DistributionRuleForVicinity[] value;

    public DistributionRuleForVicinitySeqHolder() {
    }
}
