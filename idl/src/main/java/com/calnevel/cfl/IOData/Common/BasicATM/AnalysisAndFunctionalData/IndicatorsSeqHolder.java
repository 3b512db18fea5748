package com.calnevel.cfl.IOData.Common.BasicATM.AnalysisAndFunctionalData;

// The project's IDL-generated layer: DCPS seqHolder of Indicators.
public final class IndicatorsSeqHolder {
    public Indicators[] value;

    public IndicatorsSeqHolder() {
    }
}
