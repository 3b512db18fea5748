/*
 * Reader for SSRDbItem samples, built on the inherited readSamples. Every method here passes a
 * setter lambda for s.value, and the methods differ only in the handle and in the last boolean.
 */
package com.calnevel.cfl.CPR.IOData.FDPSData.SSR.SSRDatabase;

// The project's IDL-generated layer: DCPS dataReader of SSRDbItem.
public final class SSRDbItemDataReader extends DDS.DataReaderImpl<SSRDbItem> {
    /**
     * HANDLE_NIL for the handle, false for the flag.
     */
    public int read(SSRDbItemSeqHolder s, DDS.SampleInfoSeqHolder i, int max, int ss, int vs, int is) {
        return readSamples(v -> s.value = v, i, max, DDS.HANDLE_NIL.value, ss, vs, is, false);
    }

    public int take(SSRDbItemSeqHolder s, DDS.SampleInfoSeqHolder i, int max, int ss, int vs, int is) {
        return readSamples(v -> s.value = v, i, max, DDS.HANDLE_NIL.value, ss, vs, is, true);
    }

    public int read_instance(SSRDbItemSeqHolder s, DDS.SampleInfoSeqHolder i, int max, long h, int ss, int vs, int is) {
        return readSamples(v -> s.value = v, i, max, h, ss, vs, is, false);
    }

    /**
     * Takes on the handle h, with the flag set to true.
     */
    public int take_instance(SSRDbItemSeqHolder s, DDS.SampleInfoSeqHolder i, int max, long h, int ss, int vs, int is) {
        return readSamples(v -> s.value = v, i, max, h, ss, vs, is, true);
    }

    /**
     * Returns RETCODE_OK and does nothing else.
     */
    public int return_loan(SSRDbItemSeqHolder s, DDS.SampleInfoSeqHolder i) {
        return DDS.RETCODE_OK.value;
    }
}
