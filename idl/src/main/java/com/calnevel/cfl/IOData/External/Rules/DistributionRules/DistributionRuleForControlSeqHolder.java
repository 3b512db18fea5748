package com.calnevel.cfl.IOData.External.Rules.DistributionRules;

// The project's IDL-generated layer: DCPS seqHolder of DistributionRuleForControl.
public final class DistributionRuleForControlSeqHolder {
    public DistributionRuleForControl[] value;

    public DistributionRuleForControlSeqHolder() {
    }
}
