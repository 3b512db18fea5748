package com.calnevel.cfl.IOData.External.FDO.SFPLSurveillanceFilters;

// The project's IDL-generated layer: DCPS holder of SFPLSurvFilter.
public final class SFPLSurvFilterHolder {
    public SFPLSurvFilter value;

    public SFPLSurvFilterHolder() {
    }
}
