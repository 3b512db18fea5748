package com.calnevel.cfl.IOData.External.Rules.DistributionRules;

// The project's IDL-generated layer: DCPS dataWriter of DistributionRuleForControl.
public final class DistributionRuleForControlDataWriter extends DDS.DataWriterImpl<DistributionRuleForControl> {
    public int get_key_value(DistributionRuleForControlHolder h, long handle) {
        return getKeyValue(v -> h.value = v, handle);
    }
}
