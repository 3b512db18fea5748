/*
 * Supplies the type-support base with the PredefinedCPDLCAirspace class and factories for its
 * typed reader and writer.
 */
package com.fourflight.ffl.EDM.DPM.ASData.CurrentATSUCategoryData;

// The project's IDL-generated layer: DCPS typeSupport of PredefinedCPDLCAirspace.
public final class PredefinedCPDLCAirspaceTypeSupport extends DDS.TypeSupportImpl<PredefinedCPDLCAirspace> {
    public PredefinedCPDLCAirspaceTypeSupport() {
        super(PredefinedCPDLCAirspace.class);
    }

    @Override
    protected DDS.DataReaderImpl<PredefinedCPDLCAirspace> createDataReader() {
        return new PredefinedCPDLCAirspaceDataReader();
    }

    @Override
    protected DDS.DataWriterImpl<PredefinedCPDLCAirspace> createDataWriter() {
        // A new writer is built on every call, typed so that get_key_value fills a
        // PredefinedCPDLCAirspaceHolder.
        return new PredefinedCPDLCAirspaceDataWriter();
    }
}
