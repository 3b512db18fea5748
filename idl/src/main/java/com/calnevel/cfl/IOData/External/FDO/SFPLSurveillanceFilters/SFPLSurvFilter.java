package com.calnevel.cfl.IOData.External.FDO.SFPLSurveillanceFilters;

// The project's IDL-generated layer: struct SFPLSurvFilter.
public final class SFPLSurvFilter {

    public SFPLSurvFilter() {
    }
}
