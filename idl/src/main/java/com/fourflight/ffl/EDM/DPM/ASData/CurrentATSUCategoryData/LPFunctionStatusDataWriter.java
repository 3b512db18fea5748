package com.fourflight.ffl.EDM.DPM.ASData.CurrentATSUCategoryData;

// The project's IDL-generated layer: DCPS dataWriter of LPFunctionStatus.
public final class LPFunctionStatusDataWriter extends DDS.DataWriterImpl<LPFunctionStatus> {
    public int get_key_value(LPFunctionStatusHolder h, long handle) {
        return getKeyValue(v -> h.value = v, handle);
    }
}
