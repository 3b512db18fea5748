package com.calnevel.cfl.CPR.IOData.GGDCData;

// The project's IDL-generated layer: DCPS dataWriter of AftnMsgReceived.
public final class AftnMsgReceivedDataWriter extends DDS.DataWriterImpl<AftnMsgReceived> {
    public int get_key_value(AftnMsgReceivedHolder h, long handle) {
        return getKeyValue(v -> h.value = v, handle);
    }
}
