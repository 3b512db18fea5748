/*
 * Ties DistributionRuleForControl to its reader and writer classes; each factory override returns
 * a new instance on every call.
 */
package com.calnevel.cfl.IOData.External.Rules.DistributionRules;

// The project's IDL-generated layer: DCPS typeSupport of DistributionRuleForControl.
public final class DistributionRuleForControlTypeSupport extends DDS.TypeSupportImpl<DistributionRuleForControl> {
    public DistributionRuleForControlTypeSupport() {
        // Names theIndex, a String field of DistributionRuleForControl, after the class.
        super(DistributionRuleForControl.class, "theIndex");
    }

    @Override
    protected DDS.DataReaderImpl<DistributionRuleForControl> createDataReader() {
        return new DistributionRuleForControlDataReader();
    }

    @Override
    protected DDS.DataWriterImpl<DistributionRuleForControl> createDataWriter() {
        return new DistributionRuleForControlDataWriter();
    }
}
