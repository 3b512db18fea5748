/*
 * Gives FDOMessage typed read and take calls, each a one-line delegation to readSamples with a
 * lambda that stores the result array in the holder passed in.
 */
package com.calnevel.cfl.IOData.External.FDO.FDOMessages;

// The project's IDL-generated layer: DCPS dataReader of FDOMessage.
public final class FDOMessageDataReader extends DDS.DataReaderImpl<FDOMessage> {
    public int read(FDOMessageSeqHolder s, DDS.SampleInfoSeqHolder i, int max, int ss, int vs, int is) {
        return readSamples(v -> s.value = v, i, max, DDS.HANDLE_NIL.value, ss, vs, is, false);
    }

    public int take(FDOMessageSeqHolder s, DDS.SampleInfoSeqHolder i, int max, int ss, int vs, int is) {
        // true here and false in read is the only difference between the two.
        return readSamples(v -> s.value = v, i, max, DDS.HANDLE_NIL.value, ss, vs, is, true);
    }

    public int read_instance(FDOMessageSeqHolder s, DDS.SampleInfoSeqHolder i, int max, long h, int ss, int vs, int is) {
        return readSamples(v -> s.value = v, i, max, h, ss, vs, is, false);
    }

    public int take_instance(FDOMessageSeqHolder s, DDS.SampleInfoSeqHolder i, int max, long h, int ss, int vs, int is) {
        // Combines the caller's handle h with the take flag.
        return readSamples(v -> s.value = v, i, max, h, ss, vs, is, true);
    }

    public int return_loan(FDOMessageSeqHolder s, DDS.SampleInfoSeqHolder i) {
        return DDS.RETCODE_OK.value;
    }
}
