/*
 * Registers LPFunctionStatus with the type-support base and names the reader and writer classes
 * the base should instantiate.
 */
package com.fourflight.ffl.EDM.DPM.ASData.CurrentATSUCategoryData;

// The project's IDL-generated layer: DCPS typeSupport of LPFunctionStatus.
public final class LPFunctionStatusTypeSupport extends DDS.TypeSupportImpl<LPFunctionStatus> {
    public LPFunctionStatusTypeSupport() {
        super(LPFunctionStatus.class);
    }

    @Override
    protected DDS.DataReaderImpl<LPFunctionStatus> createDataReader() {
        // Returning the typed subclass is what makes LPFunctionStatusDataReaderHelper.narrow's
        // cast succeed on readers built here.
        return new LPFunctionStatusDataReader();
    }

    @Override
    protected DDS.DataWriterImpl<LPFunctionStatus> createDataWriter() {
        return new LPFunctionStatusDataWriter();
    }
}
