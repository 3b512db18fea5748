package com.calnevel.cfl.IOData.External.FDO.FDOMessages;

// The project's IDL-generated layer: struct ReferredMsgHistoric.
public final class ReferredMsgHistoric {

    public ReferredMsgHistoric() {
    }
}
