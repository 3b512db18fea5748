/*
 * Reader for AftnCsnsOfSystem samples. Each access method returns what the inherited readSamples
 * returns, after giving it a lambda that writes the array into s.value, a choice of handle, and a
 * flag that is false for read and true for take.
 */
package com.calnevel.cfl.CPR.IOData.GGDCData;

// The project's IDL-generated layer: DCPS dataReader of AftnCsnsOfSystem.
public final class AftnCsnsOfSystemDataReader extends DDS.DataReaderImpl<AftnCsnsOfSystem> {
    /**
     * Covers all instances via HANDLE_NIL, in read mode.
     */
    public int read(AftnCsnsOfSystemSeqHolder s, DDS.SampleInfoSeqHolder i, int max, int ss, int vs, int is) {
        return readSamples(v -> s.value = v, i, max, DDS.HANDLE_NIL.value, ss, vs, is, false);
    }

    public int take(AftnCsnsOfSystemSeqHolder s, DDS.SampleInfoSeqHolder i, int max, int ss, int vs, int is) {
        return readSamples(v -> s.value = v, i, max, DDS.HANDLE_NIL.value, ss, vs, is, true);
    }

    /**
     * Read mode on the caller's instance handle h.
     */
    public int read_instance(AftnCsnsOfSystemSeqHolder s, DDS.SampleInfoSeqHolder i, int max, long h, int ss, int vs, int is) {
        return readSamples(v -> s.value = v, i, max, h, ss, vs, is, false);
    }

    public int take_instance(AftnCsnsOfSystemSeqHolder s, DDS.SampleInfoSeqHolder i, int max, long h, int ss, int vs, int is) {
        return readSamples(v -> s.value = v, i, max, h, ss, vs, is, true);
    }

    /**
     * Returns RETCODE_OK always.
     */
    public int return_loan(AftnCsnsOfSystemSeqHolder s, DDS.SampleInfoSeqHolder i) {
        return DDS.RETCODE_OK.value;
    }
}
