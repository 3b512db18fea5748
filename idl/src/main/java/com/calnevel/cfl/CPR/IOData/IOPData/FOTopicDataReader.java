/*
 * Typed reader for FOTopic samples: each method calls readSamples with a lambda that stores the
 * results in the caller's seq holder, choosing HANDLE_NIL or h and the take flag.
 */
package com.calnevel.cfl.CPR.IOData.IOPData;

// The project's IDL-generated layer: DCPS dataReader of FOTopic.
public final class FOTopicDataReader extends DDS.DataReaderImpl<FOTopic> {
    public int read(FOTopicSeqHolder s, DDS.SampleInfoSeqHolder i, int max, int ss, int vs, int is) {
        return readSamples(v -> s.value = v, i, max, DDS.HANDLE_NIL.value, ss, vs, is, false);
    }

    public int take(FOTopicSeqHolder s, DDS.SampleInfoSeqHolder i, int max, int ss, int vs, int is) {
        return readSamples(v -> s.value = v, i, max, DDS.HANDLE_NIL.value, ss, vs, is, true);
    }

    public int read_instance(FOTopicSeqHolder s, DDS.SampleInfoSeqHolder i, int max, long h, int ss, int vs, int is) {
        // The handle h limits the call to one instance; read passes HANDLE_NIL instead.
        return readSamples(v -> s.value = v, i, max, h, ss, vs, is, false);
    }

    public int take_instance(FOTopicSeqHolder s, DDS.SampleInfoSeqHolder i, int max, long h, int ss, int vs, int is) {
        return readSamples(v -> s.value = v, i, max, h, ss, vs, is, true);
    }

    public int return_loan(FOTopicSeqHolder s, DDS.SampleInfoSeqHolder i) {
        // Always RETCODE_OK, with both holders left as they are.
        return DDS.RETCODE_OK.value;
    }
}
