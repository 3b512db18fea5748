package com.calnevel.cfl.IOData.External.Rules.DistributionRules;

// The project's IDL-generated layer: DCPS seqHolder of MaintainedDuplicationRule.
public final class MaintainedDuplicationRuleSeqHolder {
    public MaintainedDuplicationRule[] value;

    public MaintainedDuplicationRuleSeqHolder() {
    }
}
