/*
 * Binds CORAResa to the DDS type-support base. The class object goes to the superclass, and the
 * two overrides return the typed CORAResa reader and writer.
 */
package com.fourflight.ffl.CORA.CORAData;

// The project's IDL-generated layer: DCPS typeSupport of CORAResa.
public final class CORAResaTypeSupport extends DDS.TypeSupportImpl<CORAResa> {
    public CORAResaTypeSupport() {
        super(CORAResa.class);
    }

    @Override
    protected DDS.DataReaderImpl<CORAResa> createDataReader() {
        return new CORAResaDataReader();
    }

    @Override
    protected DDS.DataWriterImpl<CORAResa> createDataWriter() {
        return new CORAResaDataWriter();
    }
}
