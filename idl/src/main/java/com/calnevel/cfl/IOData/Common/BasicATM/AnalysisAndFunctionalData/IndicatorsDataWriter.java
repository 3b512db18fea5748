package com.calnevel.cfl.IOData.Common.BasicATM.AnalysisAndFunctionalData;

// The project's IDL-generated layer: DCPS dataWriter of Indicators.
public final class IndicatorsDataWriter extends DDS.DataWriterImpl<Indicators> {
    public int get_key_value(IndicatorsHolder h, long handle) {
        return getKeyValue(v -> h.value = v, handle);
    }
}
