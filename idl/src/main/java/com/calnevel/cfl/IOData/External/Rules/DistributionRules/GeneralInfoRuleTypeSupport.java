/*
 * Binds GeneralInfoRule to the DDS type-support base and makes that base create
 * GeneralInfoRuleDataReader and GeneralInfoRuleDataWriter instances for the type.
 */
package com.calnevel.cfl.IOData.External.Rules.DistributionRules;

// The project's IDL-generated layer: DCPS typeSupport of GeneralInfoRule.
public final class GeneralInfoRuleTypeSupport extends DDS.TypeSupportImpl<GeneralInfoRule> {
    public GeneralInfoRuleTypeSupport() {
        // theIndex matches the String field of that name declared in GeneralInfoRule.
        super(GeneralInfoRule.class, "theIndex");
    }

    @Override
    protected DDS.DataReaderImpl<GeneralInfoRule> createDataReader() {
        return new GeneralInfoRuleDataReader();
    }

    @Override
    protected DDS.DataWriterImpl<GeneralInfoRule> createDataWriter() {
        return new GeneralInfoRuleDataWriter();
    }
}
