package com.calnevel.cfl.IOData.External.FDO.FDOMessages;

// The project's IDL-generated layer: DCPS seqHolder of ReferredMsgHistoric.
public final class ReferredMsgHistoricSeqHolder {
    public ReferredMsgHistoric[] value;

    public ReferredMsgHistoricSeqHolder() {
    }
}
