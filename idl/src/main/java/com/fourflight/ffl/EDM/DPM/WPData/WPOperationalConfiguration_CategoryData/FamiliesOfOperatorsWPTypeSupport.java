/*
 * Gives the type-support base the FamiliesOfOperatorsWP class and the factories for its typed
 * reader and writer.
 */
package com.fourflight.ffl.EDM.DPM.WPData.WPOperationalConfiguration_CategoryData;

// The project's IDL-generated layer: DCPS typeSupport of FamiliesOfOperatorsWP.
public final class FamiliesOfOperatorsWPTypeSupport extends DDS.TypeSupportImpl<FamiliesOfOperatorsWP> {
    public FamiliesOfOperatorsWPTypeSupport() {
        super(FamiliesOfOperatorsWP.class);
    }

    @Override
    protected DDS.DataReaderImpl<FamiliesOfOperatorsWP> createDataReader() {
        return new FamiliesOfOperatorsWPDataReader();
    }

    @Override
    protected DDS.DataWriterImpl<FamiliesOfOperatorsWP> createDataWriter() {
        // A new writer is created per call, and its get_key_value fills a
        // FamiliesOfOperatorsWPHolder.
        return new FamiliesOfOperatorsWPDataWriter();
    }
}
