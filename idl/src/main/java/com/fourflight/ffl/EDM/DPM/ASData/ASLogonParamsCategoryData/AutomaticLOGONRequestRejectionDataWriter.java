package com.fourflight.ffl.EDM.DPM.ASData.ASLogonParamsCategoryData;

// The project's IDL-generated layer: DCPS dataWriter of AutomaticLOGONRequestRejection.
public final class AutomaticLOGONRequestRejectionDataWriter extends DDS.DataWriterImpl<AutomaticLOGONRequestRejection> {
    public int get_key_value(AutomaticLOGONRequestRejectionHolder h, long handle) {
        return getKeyValue(v -> h.value = v, handle);
    }
}
