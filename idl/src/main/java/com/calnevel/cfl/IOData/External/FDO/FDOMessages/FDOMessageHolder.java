package com.calnevel.cfl.IOData.External.FDO.FDOMessages;

// The project's IDL-generated layer: DCPS holder of FDOMessage.
public final class FDOMessageHolder {
    public FDOMessage value;

    public FDOMessageHolder() {
    }
}
