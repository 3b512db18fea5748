package com.calnevel.cfl.CPR.IOData.FDPSData.SSR.SSRDatabase;

// The project's IDL-generated layer: DCPS dataWriter of SSRDbItem.
public final class SSRDbItemDataWriter extends DDS.DataWriterImpl<SSRDbItem> {
    public int get_key_value(SSRDbItemHolder h, long handle) {
        return getKeyValue(v -> h.value = v, handle);
    }
}
