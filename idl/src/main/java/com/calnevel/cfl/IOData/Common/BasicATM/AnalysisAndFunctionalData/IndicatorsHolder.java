package com.calnevel.cfl.IOData.Common.BasicATM.AnalysisAndFunctionalData;

// The project's IDL-generated layer: DCPS holder of Indicators.
public final class IndicatorsHolder {
    public Indicators value;

    public IndicatorsHolder() {
    }
}
