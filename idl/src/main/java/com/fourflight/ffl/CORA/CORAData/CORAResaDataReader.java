/*
 * Gives typed read and take calls for CORAResa samples. Each call hands its arguments to the
 * inherited readSamples, and a lambda places the resulting array in the caller's
 * CORAResaSeqHolder.
 */
package com.fourflight.ffl.CORA.CORAData;

// The project's IDL-generated layer: DCPS dataReader of CORAResa.
public final class CORAResaDataReader extends DDS.DataReaderImpl<CORAResa> {
    /**
     * Uses DDS.HANDLE_NIL to cover all instances and passes false as the last flag.
     */
    public int read(CORAResaSeqHolder s, DDS.SampleInfoSeqHolder i, int max, int ss, int vs, int is) {
        return readSamples(v -> s.value = v, i, max, DDS.HANDLE_NIL.value, ss, vs, is, false);
    }

    /**
     * Identical to read except that the last flag is true.
     */
    public int take(CORAResaSeqHolder s, DDS.SampleInfoSeqHolder i, int max, int ss, int vs, int is) {
        return readSamples(v -> s.value = v, i, max, DDS.HANDLE_NIL.value, ss, vs, is, true);
    }

    public int read_instance(CORAResaSeqHolder s, DDS.SampleInfoSeqHolder i, int max, long h, int ss, int vs, int is) {
        return readSamples(v -> s.value = v, i, max, h, ss, vs, is, false);
    }

    /**
     * Limits the call to handle h and passes true as the flag, as take does.
     */
    public int take_instance(CORAResaSeqHolder s, DDS.SampleInfoSeqHolder i, int max, long h, int ss, int vs, int is) {
        return readSamples(v -> s.value = v, i, max, h, ss, vs, is, true);
    }

    /**
     * Always reports RETCODE_OK.
     */
    public int return_loan(CORAResaSeqHolder s, DDS.SampleInfoSeqHolder i) {
        return DDS.RETCODE_OK.value;
    }
}
