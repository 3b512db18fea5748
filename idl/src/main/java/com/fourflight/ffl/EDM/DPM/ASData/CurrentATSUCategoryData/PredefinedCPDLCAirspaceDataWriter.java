package com.fourflight.ffl.EDM.DPM.ASData.CurrentATSUCategoryData;

// The project's IDL-generated layer: DCPS dataWriter of PredefinedCPDLCAirspace.
public final class PredefinedCPDLCAirspaceDataWriter extends DDS.DataWriterImpl<PredefinedCPDLCAirspace> {
    public int get_key_value(PredefinedCPDLCAirspaceHolder h, long handle) {
        return getKeyValue(v -> h.value = v, handle);
    }
}
