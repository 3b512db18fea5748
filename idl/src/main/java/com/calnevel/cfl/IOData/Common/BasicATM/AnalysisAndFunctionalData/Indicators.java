package com.calnevel.cfl.IOData.Common.BasicATM.AnalysisAndFunctionalData;

// The project's IDL-generated layer: struct Indicators.
public final class Indicators {

    public Indicators() {
    }
}
