package com.calnevel.cfl.IOData.External.FDO.FDOMessages;

// The project's IDL-generated layer: DCPS dataWriter of FDOMessage.
public final class FDOMessageDataWriter extends DDS.DataWriterImpl<FDOMessage> {
    public int get_key_value(FDOMessageHolder h, long handle) {
        return getKeyValue(v -> h.value = v, handle);
    }
}
