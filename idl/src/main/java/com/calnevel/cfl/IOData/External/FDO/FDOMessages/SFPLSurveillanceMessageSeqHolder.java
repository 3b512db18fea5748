package com.calnevel.cfl.IOData.External.FDO.FDOMessages;

// The project's IDL-generated layer: DCPS seqHolder of SFPLSurveillanceMessage.
public final class SFPLSurveillanceMessageSeqHolder {
    public SFPLSurveillanceMessage[] value;

    public SFPLSurveillanceMessageSeqHolder() {
    }
}
