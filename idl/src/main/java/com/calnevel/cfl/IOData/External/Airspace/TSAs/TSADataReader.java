/*
 * Exposes typed read and take calls for TSA samples; all four delegate to the base readSamples,
 * writing the results into the TSASeqHolder through a lambda.
 */
package com.calnevel.cfl.IOData.External.Airspace.TSAs;

// The project's IDL-generated layer: DCPS dataReader of TSA.
public final class TSADataReader extends DDS.DataReaderImpl<TSA> {
    public int read(TSASeqHolder s, DDS.SampleInfoSeqHolder i, int max, int ss, int vs, int is) {
        // The lambda assigns the array to s.value, so the caller's holder, not the return value,
        // carries the samples.
        return readSamples(v -> s.value = v, i, max, DDS.HANDLE_NIL.value, ss, vs, is, false);
    }

    public int take(TSASeqHolder s, DDS.SampleInfoSeqHolder i, int max, int ss, int vs, int is) {
        return readSamples(v -> s.value = v, i, max, DDS.HANDLE_NIL.value, ss, vs, is, true);
    }

    public int read_instance(TSASeqHolder s, DDS.SampleInfoSeqHolder i, int max, long h, int ss, int vs, int is) {
        // Forwards the caller's handle h where read uses HANDLE_NIL.
        return readSamples(v -> s.value = v, i, max, h, ss, vs, is, false);
    }

    public int take_instance(TSASeqHolder s, DDS.SampleInfoSeqHolder i, int max, long h, int ss, int vs, int is) {
        return readSamples(v -> s.value = v, i, max, h, ss, vs, is, true);
    }

    public int return_loan(TSASeqHolder s, DDS.SampleInfoSeqHolder i) {
        return DDS.RETCODE_OK.value;
    }
}
