package com.fourflight.ffl.CORA.CORAData;

// The project's IDL-generated layer: DCPS dataWriter of CORAResa.
public final class CORAResaDataWriter extends DDS.DataWriterImpl<CORAResa> {
    public int get_key_value(CORAResaHolder h, long handle) {
        return getKeyValue(v -> h.value = v, handle);
    }
}
