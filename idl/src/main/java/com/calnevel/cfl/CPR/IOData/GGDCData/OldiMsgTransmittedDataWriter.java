package com.calnevel.cfl.CPR.IOData.GGDCData;

// The project's IDL-generated layer: DCPS dataWriter of OldiMsgTransmitted.
public final class OldiMsgTransmittedDataWriter extends DDS.DataWriterImpl<OldiMsgTransmitted> {
    public int get_key_value(OldiMsgTransmittedHolder h, long handle) {
        return getKeyValue(v -> h.value = v, handle);
    }
}
