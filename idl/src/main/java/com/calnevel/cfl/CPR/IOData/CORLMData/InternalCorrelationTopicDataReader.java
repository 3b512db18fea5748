/*
 * Typed reader for InternalCorrelationTopic. Each of the four access methods forwards to the
 * inherited readSamples with a lambda that stores the delivered array in the caller's seq holder,
 * and passes max, ss, vs and is through unchanged.
 */
package com.calnevel.cfl.CPR.IOData.CORLMData;

// The project's IDL-generated layer: DCPS dataReader of InternalCorrelationTopic.
public final class InternalCorrelationTopicDataReader extends DDS.DataReaderImpl<InternalCorrelationTopic> {
    /**
     * Passes HANDLE_NIL instead of an instance handle, with false as the last flag.
     */
    public int read(InternalCorrelationTopicSeqHolder s, DDS.SampleInfoSeqHolder i, int max, int ss, int vs, int is) {
        return readSamples(v -> s.value = v, i, max, DDS.HANDLE_NIL.value, ss, vs, is, false);
    }

    /**
     * Same as read, but the last flag is true.
     */
    public int take(InternalCorrelationTopicSeqHolder s, DDS.SampleInfoSeqHolder i, int max, int ss, int vs, int is) {
        return readSamples(v -> s.value = v, i, max, DDS.HANDLE_NIL.value, ss, vs, is, true);
    }

    public int read_instance(InternalCorrelationTopicSeqHolder s, DDS.SampleInfoSeqHolder i, int max, long h, int ss, int vs, int is) {
        return readSamples(v -> s.value = v, i, max, h, ss, vs, is, false);
    }

    public int take_instance(InternalCorrelationTopicSeqHolder s, DDS.SampleInfoSeqHolder i, int max, long h, int ss, int vs, int is) {
        return readSamples(v -> s.value = v, i, max, h, ss, vs, is, true);
    }

    /**
     * Leaves both holders as they are and returns RETCODE_OK.
     */
    public int return_loan(InternalCorrelationTopicSeqHolder s, DDS.SampleInfoSeqHolder i) {
        return DDS.RETCODE_OK.value;
    }
}
