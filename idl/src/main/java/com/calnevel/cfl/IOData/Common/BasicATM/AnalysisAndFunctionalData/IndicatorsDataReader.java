/*
 * Reads Indicators samples by funnelling every public read or take variant into the inherited
 * readSamples, handing it a lambda that stores the resulting array in the caller's
 * IndicatorsSeqHolder.
 */
package com.calnevel.cfl.IOData.Common.BasicATM.AnalysisAndFunctionalData;

// The project's IDL-generated layer: DCPS dataReader of Indicators.
public final class IndicatorsDataReader extends DDS.DataReaderImpl<Indicators> {
    public int read(IndicatorsSeqHolder s, DDS.SampleInfoSeqHolder i, int max, int ss, int vs, int is) {
        // HANDLE_NIL in place of an instance handle selects no particular instance; the final
        // false is the only thing that separates read from take.
        return readSamples(v -> s.value = v, i, max, DDS.HANDLE_NIL.value, ss, vs, is, false);
    }

    public int take(IndicatorsSeqHolder s, DDS.SampleInfoSeqHolder i, int max, int ss, int vs, int is) {
        return readSamples(v -> s.value = v, i, max, DDS.HANDLE_NIL.value, ss, vs, is, true);
    }

    public int read_instance(IndicatorsSeqHolder s, DDS.SampleInfoSeqHolder i, int max, long h, int ss, int vs, int is) {
        return readSamples(v -> s.value = v, i, max, h, ss, vs, is, false);
    }

    public int take_instance(IndicatorsSeqHolder s, DDS.SampleInfoSeqHolder i, int max, long h, int ss, int vs, int is) {
        return readSamples(v -> s.value = v, i, max, h, ss, vs, is, true);
    }

    public int return_loan(IndicatorsSeqHolder s, DDS.SampleInfoSeqHolder i) {
        return DDS.RETCODE_OK.value;
    }
}
