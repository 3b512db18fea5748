package com.calnevel.cfl.IOData.Common.BasicATM.Misc;

// The project's IDL-generated layer: DCPS dataWriter of WarningOccurenceData.
public final class WarningOccurenceDataDataWriter extends DDS.DataWriterImpl<WarningOccurenceData> {
    public int get_key_value(WarningOccurenceDataHolder h, long handle) {
        return getKeyValue(v -> h.value = v, handle);
    }
}
