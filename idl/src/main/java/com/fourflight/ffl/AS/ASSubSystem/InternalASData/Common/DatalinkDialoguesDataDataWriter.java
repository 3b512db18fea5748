package com.fourflight.ffl.AS.ASSubSystem.InternalASData.Common;

// The project's IDL-generated layer: DCPS dataWriter of DatalinkDialoguesData.
public final class DatalinkDialoguesDataDataWriter extends DDS.DataWriterImpl<DatalinkDialoguesData> {
    public int get_key_value(DatalinkDialoguesDataHolder h, long handle) {
        return getKeyValue(v -> h.value = v, handle);
    }
}
