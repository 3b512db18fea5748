/*
 * Maps MfpItem onto its typed reader and writer through the constructor and the factory overrides
 * of the DDS type-support base.
 */
package com.fourflight.ffl.SDPFE;

// The project's IDL-generated layer: DCPS typeSupport of MfpItem.
public final class MfpItemTypeSupport extends DDS.TypeSupportImpl<MfpItem> {
    public MfpItemTypeSupport() {
        super(MfpItem.class);
    }

    @Override
    protected DDS.DataReaderImpl<MfpItem> createDataReader() {
        // narrow in MfpItemDataReaderHelper casts to this class.
        return new MfpItemDataReader();
    }

    @Override
    protected DDS.DataWriterImpl<MfpItem> createDataWriter() {
        return new MfpItemDataWriter();
    }
}
