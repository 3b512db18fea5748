/*
 * Typed reader for AlignmentStatusTopic samples: every read and take form delegates to
 * readSamples, passing a lambda that fills the caller's seq holder, a handle (HANDLE_NIL or h) and
 * a take flag.
 */
package com.calnevel.cfl.CPR.IOData.RECData;

// The project's IDL-generated layer: DCPS dataReader of AlignmentStatusTopic.
public final class AlignmentStatusTopicDataReader extends DDS.DataReaderImpl<AlignmentStatusTopic> {
    public int read(AlignmentStatusTopicSeqHolder s, DDS.SampleInfoSeqHolder i, int max, int ss, int vs, int is) {
        return readSamples(v -> s.value = v, i, max, DDS.HANDLE_NIL.value, ss, vs, is, false);
    }

    public int take(AlignmentStatusTopicSeqHolder s, DDS.SampleInfoSeqHolder i, int max, int ss, int vs, int is) {
        return readSamples(v -> s.value = v, i, max, DDS.HANDLE_NIL.value, ss, vs, is, true);
    }

    public int read_instance(AlignmentStatusTopicSeqHolder s, DDS.SampleInfoSeqHolder i, int max, long h, int ss, int vs, int is) {
        return readSamples(v -> s.value = v, i, max, h, ss, vs, is, false);
    }

    public int take_instance(AlignmentStatusTopicSeqHolder s, DDS.SampleInfoSeqHolder i, int max, long h, int ss, int vs, int is) {
        // Combines both switches: the caller's handle h, as in read_instance, and the true flag,
        // as in take.
        return readSamples(v -> s.value = v, i, max, h, ss, vs, is, true);
    }

    public int return_loan(AlignmentStatusTopicSeqHolder s, DDS.SampleInfoSeqHolder i) {
        // Ignores the holders and always returns RETCODE_OK.
        return DDS.RETCODE_OK.value;
    }
}
