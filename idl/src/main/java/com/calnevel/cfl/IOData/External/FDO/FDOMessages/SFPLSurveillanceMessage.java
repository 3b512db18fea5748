package com.calnevel.cfl.IOData.External.FDO.FDOMessages;

// The project's IDL-generated layer: struct SFPLSurveillanceMessage.
public final class SFPLSurveillanceMessage {

    public SFPLSurveillanceMessage() {
    }
}
