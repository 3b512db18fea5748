package com.calnevel.cfl.IOData.External.Rules.DistributionRules;

// The project's IDL-generated layer: DCPS dataWriter of GeneralInfoRule.
public final class GeneralInfoRuleDataWriter extends DDS.DataWriterImpl<GeneralInfoRule> {
    public int get_key_value(GeneralInfoRuleHolder h, long handle) {
        return getKeyValue(v -> h.value = v, handle);
    }
}
