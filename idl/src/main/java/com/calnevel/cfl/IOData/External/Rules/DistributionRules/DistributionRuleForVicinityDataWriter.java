package com.calnevel.cfl.IOData.External.Rules.DistributionRules;

// The project's IDL-generated layer: DCPS dataWriter of DistributionRuleForVicinity.
public final class DistributionRuleForVicinityDataWriter extends DDS.DataWriterImpl<DistributionRuleForVicinity> {
    public int get_key_value(DistributionRuleForVicinityHolder h, long handle) {
        return getKeyValue(v -> h.value = v, handle);
    }
}
