package com.calnevel.cfl.CPR.IOData.GGDCData;

// The project's IDL-generated layer: DCPS dataWriter of OldiMsgReceived.
public final class OldiMsgReceivedDataWriter extends DDS.DataWriterImpl<OldiMsgReceived> {
    public int get_key_value(OldiMsgReceivedHolder h, long handle) {
        return getKeyValue(v -> h.value = v, handle);
    }
}
