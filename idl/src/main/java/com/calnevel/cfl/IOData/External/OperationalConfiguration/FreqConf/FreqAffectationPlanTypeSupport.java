/*
 * Ties FreqAffectationPlan to its reader and writer classes; each factory override builds a new
 * instance per call.
 */
package com.calnevel.cfl.IOData.External.OperationalConfiguration.FreqConf;

// The project's IDL-generated layer: DCPS typeSupport of FreqAffectationPlan.
public final class FreqAffectationPlanTypeSupport extends DDS.TypeSupportImpl<FreqAffectationPlan> {
    public FreqAffectationPlanTypeSupport() {
        // Names uid, a String field of FreqAffectationPlan, after the class.
        super(FreqAffectationPlan.class, "uid");
    }

    @Override
    protected DDS.DataReaderImpl<FreqAffectationPlan> createDataReader() {
        return new FreqAffectationPlanDataReader();
    }

    @Override
    protected DDS.DataWriterImpl<FreqAffectationPlan> createDataWriter() {
        return new FreqAffectationPlanDataWriter();
    }
}
