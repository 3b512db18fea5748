package com.calnevel.cfl.IOData.External.Rules.DistributionRules;

// The project's IDL-generated layer: DCPS seqHolder of GeneralInfoRule.
public final class GeneralInfoRuleSeqHolder {
    public GeneralInfoRule[] value;

    public GeneralInfoRuleSeqHolder() {
    }
}
