package com.calnevel.cfl.CPR.IOData.GGDCData;

// The project's IDL-generated layer: DCPS dataWriter of AftnMsgTransmitted.
public final class AftnMsgTransmittedDataWriter extends DDS.DataWriterImpl<AftnMsgTransmitted> {
    public int get_key_value(AftnMsgTransmittedHolder h, long handle) {
        return getKeyValue(v -> h.value = v, handle);
    }
}
