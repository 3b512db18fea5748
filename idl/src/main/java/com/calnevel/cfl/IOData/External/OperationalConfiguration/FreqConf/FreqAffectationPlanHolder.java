package com.calnevel.cfl.IOData.External.OperationalConfiguration.FreqConf;

// The project's IDL-generated layer: DCPS holder of FreqAffectationPlan.
public final class FreqAffectationPlanHolder {
    public FreqAffectationPlan value;

    public FreqAffectationPlanHolder() {
    }
}
