package com.calnevel.cfl.IOData.External.FDO.FDOMessages;

// The project's IDL-generated layer: DCPS holder of SFPLSurveillanceMessage.
public final class SFPLSurveillanceMessageHolder {
    public SFPLSurveillanceMessage value;

    public SFPLSurveillanceMessageHolder() {
    }
}
