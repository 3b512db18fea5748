/*
 * Binds MaintainedDuplicationRule to the DDS type-support base and supplies the concrete reader
 * and writer classes, so entities made for this type offer its typed read, take and get_key_value
 * calls.
 */
package com.calnevel.cfl.IOData.External.Rules.DistributionRules;

// The project's IDL-generated layer: DCPS typeSupport of MaintainedDuplicationRule.
public final class MaintainedDuplicationRuleTypeSupport extends DDS.TypeSupportImpl<MaintainedDuplicationRule> {
    public MaintainedDuplicationRuleTypeSupport() {
        // theIndex matches the String field of that name declared in MaintainedDuplicationRule.
        super(MaintainedDuplicationRule.class, "theIndex");
    }

    @Override
    protected DDS.DataReaderImpl<MaintainedDuplicationRule> createDataReader() {
        return new MaintainedDuplicationRuleDataReader();
    }

    @Override
    protected DDS.DataWriterImpl<MaintainedDuplicationRule> createDataWriter() {
        return new MaintainedDuplicationRuleDataWriter();
    }
}
