/*
 * Typed reader for SFPLSurvFilter; read and take differ only in the last flag given to
 * readSamples, and the _instance forms differ only in using h instead of HANDLE_NIL.
 */
package com.calnevel.cfl.IOData.External.FDO.SFPLSurveillanceFilters;

// The project's IDL-generated layer: DCPS dataReader of SFPLSurvFilter.
public final class SFPLSurvFilterDataReader extends DDS.DataReaderImpl<SFPLSurvFilter> {
    public int read(SFPLSurvFilterSeqHolder s, DDS.SampleInfoSeqHolder i, int max, int ss, int vs, int is) {
        // The caller's s receives the array through the lambda, and max and the remaining ints are
        // passed on untouched.
        return readSamples(v -> s.value = v, i, max, DDS.HANDLE_NIL.value, ss, vs, is, false);
    }

    public int take(SFPLSurvFilterSeqHolder s, DDS.SampleInfoSeqHolder i, int max, int ss, int vs, int is) {
        return readSamples(v -> s.value = v, i, max, DDS.HANDLE_NIL.value, ss, vs, is, true);
    }

    public int read_instance(SFPLSurvFilterSeqHolder s, DDS.SampleInfoSeqHolder i, int max, long h, int ss, int vs, int is) {
        return readSamples(v -> s.value = v, i, max, h, ss, vs, is, false);
    }

    public int take_instance(SFPLSurvFilterSeqHolder s, DDS.SampleInfoSeqHolder i, int max, long h, int ss, int vs, int is) {
        return readSamples(v -> s.value = v, i, max, h, ss, vs, is, true);
    }

    public int return_loan(SFPLSurvFilterSeqHolder s, DDS.SampleInfoSeqHolder i) {
        // Returns RETCODE_OK and does no work.
        return DDS.RETCODE_OK.value;
    }
}
