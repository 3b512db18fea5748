package com.calnevel.cfl.IOData.External.OperationalConfiguration.FreqConf;

// The project's IDL-generated layer: DCPS dataWriter of FreqAffectationPlan.
public final class FreqAffectationPlanDataWriter extends DDS.DataWriterImpl<FreqAffectationPlan> {
    public int get_key_value(FreqAffectationPlanHolder h, long handle) {
        return getKeyValue(v -> h.value = v, handle);
    }
}
