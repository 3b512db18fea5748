package com.fourflight.ffl.AS.ASSubSystem.InternalASData.CMData;

// The project's IDL-generated layer: DCPS dataWriter of LogonRequestInfo.
public final class LogonRequestInfoDataWriter extends DDS.DataWriterImpl<LogonRequestInfo> {
    public int get_key_value(LogonRequestInfoHolder h, long handle) {
        return getKeyValue(v -> h.value = v, handle);
    }
}
