/*
 * Registers AdjacentATSUResponsibility with the DDS type-support base by passing the superclass
 * its class object. It overrides both factories so that readers and writers created here are the
 * typed subclasses that the helper and callers expect.
 */
package com.fourflight.ffl.EDM.DPM.ASData.AdjacentATSUsSectionCategoryData;

// The project's IDL-generated layer: DCPS typeSupport of AdjacentATSUResponsibility.
public final class AdjacentATSUResponsibilityTypeSupport extends DDS.TypeSupportImpl<AdjacentATSUResponsibility> {
    public AdjacentATSUResponsibilityTypeSupport() {
        super(AdjacentATSUResponsibility.class);
    }

    @Override
    protected DDS.DataReaderImpl<AdjacentATSUResponsibility> createDataReader() {
        return new AdjacentATSUResponsibilityDataReader();
    }

    @Override
    protected DDS.DataWriterImpl<AdjacentATSUResponsibility> createDataWriter() {
        return new AdjacentATSUResponsibilityDataWriter();
    }
}
