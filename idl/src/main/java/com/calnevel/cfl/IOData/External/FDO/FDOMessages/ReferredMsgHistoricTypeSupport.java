/*
 * Registers ReferredMsgHistoric.class, without a field name, and overrides both factories so the
 * base obtains the typed ReferredMsgHistoric reader and writer.
 */
package com.calnevel.cfl.IOData.External.FDO.FDOMessages;

// The project's IDL-generated layer: DCPS typeSupport of ReferredMsgHistoric.
public final class ReferredMsgHistoricTypeSupport extends DDS.TypeSupportImpl<ReferredMsgHistoric> {
    public ReferredMsgHistoricTypeSupport() {
        super(ReferredMsgHistoric.class);
    }

    @Override
    protected DDS.DataReaderImpl<ReferredMsgHistoric> createDataReader() {
        // A reader made here passes the cast in ReferredMsgHistoricDataReaderHelper.narrow.
        return new ReferredMsgHistoricDataReader();
    }

    @Override
    protected DDS.DataWriterImpl<ReferredMsgHistoric> createDataWriter() {
        return new ReferredMsgHistoricDataWriter();
    }
}
