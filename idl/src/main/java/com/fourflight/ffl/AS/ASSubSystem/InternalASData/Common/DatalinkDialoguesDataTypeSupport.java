/*
 * Connects DatalinkDialoguesData to the generic type support by handing its class token to the
 * base. Its two factory overrides return the typed reader and writer, so
 * DatalinkDialoguesDataDataReaderHelper.narrow's cast matches created readers.
 */
package com.fourflight.ffl.AS.ASSubSystem.InternalASData.Common;

// The project's IDL-generated layer: DCPS typeSupport of DatalinkDialoguesData.
public final class DatalinkDialoguesDataTypeSupport extends DDS.TypeSupportImpl<DatalinkDialoguesData> {
    public DatalinkDialoguesDataTypeSupport() {
        super(DatalinkDialoguesData.class);
    }

    @Override
    protected DDS.DataReaderImpl<DatalinkDialoguesData> createDataReader() {
        return new DatalinkDialoguesDataDataReader();
    }

    @Override
    protected DDS.DataWriterImpl<DatalinkDialoguesData> createDataWriter() {
        return new DatalinkDialoguesDataDataWriter();
    }
}
