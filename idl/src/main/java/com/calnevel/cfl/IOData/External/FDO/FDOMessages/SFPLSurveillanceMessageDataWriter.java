package com.calnevel.cfl.IOData.External.FDO.FDOMessages;

// The project's IDL-generated layer: DCPS dataWriter of SFPLSurveillanceMessage.
public final class SFPLSurveillanceMessageDataWriter extends DDS.DataWriterImpl<SFPLSurveillanceMessage> {
    public int get_key_value(SFPLSurveillanceMessageHolder h, long handle) {
        return getKeyValue(v -> h.value = v, handle);
    }
}
