package com.calnevel.cfl.IOData.External.OperationalConfiguration.FreqConf;

// The project's IDL-generated layer: DCPS dataReaderHelper of FreqAffectationPlan.
public final class FreqAffectationPlanDataReaderHelper {
    private FreqAffectationPlanDataReaderHelper() {
    }

    public static FreqAffectationPlanDataReader narrow(DDS.DataReader r) {
        return (FreqAffectationPlanDataReader) r;
    }
}
