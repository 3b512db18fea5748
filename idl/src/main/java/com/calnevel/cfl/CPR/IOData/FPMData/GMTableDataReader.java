/*
 * GMTable reader: four thin wrappers over the inherited readSamples, each storing the returned
 * array in the GMTableSeqHolder it was given.
 */
package com.calnevel.cfl.CPR.IOData.FPMData;

// The project's IDL-generated layer: DCPS dataReader of GMTable.
public final class GMTableDataReader extends DDS.DataReaderImpl<GMTable> {
    /**
     * Reads across all instances: HANDLE_NIL, flag false.
     */
    public int read(GMTableSeqHolder s, DDS.SampleInfoSeqHolder i, int max, int ss, int vs, int is) {
        return readSamples(v -> s.value = v, i, max, DDS.HANDLE_NIL.value, ss, vs, is, false);
    }

    /**
     * As read, but the flag is true.
     */
    public int take(GMTableSeqHolder s, DDS.SampleInfoSeqHolder i, int max, int ss, int vs, int is) {
        return readSamples(v -> s.value = v, i, max, DDS.HANDLE_NIL.value, ss, vs, is, true);
    }

    /**
     * Narrowed to the handle h, with the flag false.
     */
    public int read_instance(GMTableSeqHolder s, DDS.SampleInfoSeqHolder i, int max, long h, int ss, int vs, int is) {
        return readSamples(v -> s.value = v, i, max, h, ss, vs, is, false);
    }

    /**
     * Handle h with the flag true.
     */
    public int take_instance(GMTableSeqHolder s, DDS.SampleInfoSeqHolder i, int max, long h, int ss, int vs, int is) {
        return readSamples(v -> s.value = v, i, max, h, ss, vs, is, true);
    }

    /**
     * The holders are untouched and the result is always RETCODE_OK.
     */
    public int return_loan(GMTableSeqHolder s, DDS.SampleInfoSeqHolder i) {
        return DDS.RETCODE_OK.value;
    }
}
