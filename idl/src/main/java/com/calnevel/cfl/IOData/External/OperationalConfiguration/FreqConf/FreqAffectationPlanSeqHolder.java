package com.calnevel.cfl.IOData.External.OperationalConfiguration.FreqConf;

// The project's IDL-generated layer: DCPS seqHolder of FreqAffectationPlan.
public final class FreqAffectationPlanSeqHolder {
    public FreqAffectationPlan[] value;

    public FreqAffectationPlanSeqHolder() {
    }
}
