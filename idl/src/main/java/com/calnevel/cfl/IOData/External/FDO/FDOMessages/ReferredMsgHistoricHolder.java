package com.calnevel.cfl.IOData.External.FDO.FDOMessages;

// The project's IDL-generated layer: DCPS holder of ReferredMsgHistoric.
public final class ReferredMsgHistoricHolder {
    public ReferredMsgHistoric value;

    public ReferredMsgHistoricHolder() {
    }
}
