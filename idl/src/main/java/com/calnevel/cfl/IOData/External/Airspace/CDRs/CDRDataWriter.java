package com.calnevel.cfl.IOData.External.Airspace.CDRs;

// The project's IDL-generated layer: DCPS dataWriter of CDR.
public final class CDRDataWriter extends DDS.DataWriterImpl<CDR> {
    public int get_key_value(CDRHolder h, long handle) {
        return getKeyValue(v -> h.value = v, handle);
    }
}
