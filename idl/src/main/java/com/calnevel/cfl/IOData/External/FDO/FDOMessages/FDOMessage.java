package com.calnevel.cfl.IOData.External.FDO.FDOMessages;

// The project's IDL-generated layer: struct FDOMessage.
public final class FDOMessage {

    public FDOMessage() {
    }
}
