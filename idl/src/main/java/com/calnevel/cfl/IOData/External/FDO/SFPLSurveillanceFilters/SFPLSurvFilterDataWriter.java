package com.calnevel.cfl.IOData.External.FDO.SFPLSurveillanceFilters;

// The project's IDL-generated layer: DCPS dataWriter of SFPLSurvFilter.
public final class SFPLSurvFilterDataWriter extends DDS.DataWriterImpl<SFPLSurvFilter> {
    public int get_key_value(SFPLSurvFilterHolder h, long handle) {
        return getKeyValue(v -> h.value = v, handle);
    }
}
