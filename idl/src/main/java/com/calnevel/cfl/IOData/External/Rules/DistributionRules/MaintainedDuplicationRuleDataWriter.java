package com.calnevel.cfl.IOData.External.Rules.DistributionRules;

// The project's IDL-generated layer: DCPS dataWriter of MaintainedDuplicationRule.
public final class MaintainedDuplicationRuleDataWriter extends DDS.DataWriterImpl<MaintainedDuplicationRule> {
    public int get_key_value(MaintainedDuplicationRuleHolder h, long handle) {
        return getKeyValue(v -> h.value = v, handle);
    }
}
