package com.calnevel.cfl.IOData.External.FDO.SFPLSurveillanceFilters;

// The project's IDL-generated layer: DCPS seqHolder of SFPLSurvFilter.
public final class SFPLSurvFilterSeqHolder {
    public SFPLSurvFilter[] value;

    public SFPLSurvFilterSeqHolder() {
    }
}
