/*
 * Registers DistributionRuleForVicinity with the DDS type-support base and hands that base this
 * type's own reader and writer classes, so the readers and writers it makes for the type expose
 * the typed read, take and get_key_value calls.
 */
package com.calnevel.cfl.IOData.External.Rules.DistributionRules;

// The project's IDL-generated layer: DCPS typeSupport of DistributionRuleForVicinity.
public final class DistributionRuleForVicinityTypeSupport extends DDS.TypeSupportImpl<DistributionRuleForVicinity> {
    public DistributionRuleForVicinityTypeSupport() {
        // The base receives the struct class together with the field name theIndex.
        super(DistributionRuleForVicinity.class, "theIndex");
    }

    @Override
    protected DDS.DataReaderImpl<DistributionRuleForVicinity> createDataReader() {
        // Gives the base a concrete DistributionRuleForVicinityDataReader; the reader helper's
        // narrow casts to exactly this class.
        return new DistributionRuleForVicinityDataReader();
    }

    @Override
    protected DDS.DataWriterImpl<DistributionRuleForVicinity> createDataWriter() {
        return new DistributionRuleForVicinityDataWriter();
    }
}
