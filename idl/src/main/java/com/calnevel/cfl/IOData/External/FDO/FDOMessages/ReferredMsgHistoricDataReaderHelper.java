package com.calnevel.cfl.IOData.External.FDO.FDOMessages;

// The project's IDL-generated layer: DCPS dataReaderHelper of ReferredMsgHistoric.
public final class ReferredMsgHistoricDataReaderHelper {
    private ReferredMsgHistoricDataReaderHelper() {
    }

    public static ReferredMsgHistoricDataReader narrow(DDS.DataReader r) {
        return (ReferredMsgHistoricDataReader) r;
    }
}
