/*
 * Typed reader for CorrelationTopic samples: read, take and their per-instance forms all call
 * readSamples, differing only in the handle passed and the final flag.
 */
package com.calnevel.cfl.IOData.External.CorrelationData;

// The project's IDL-generated layer: DCPS dataReader of CorrelationTopic.
public final class CorrelationTopicDataReader extends DDS.DataReaderImpl<CorrelationTopic> {
    public int read(CorrelationTopicSeqHolder s, DDS.SampleInfoSeqHolder i, int max, int ss, int vs, int is) {
        // Writes the sample array into s.value through the lambda, and the int from readSamples is
        // returned unchanged.
        return readSamples(v -> s.value = v, i, max, DDS.HANDLE_NIL.value, ss, vs, is, false);
    }

    public int take(CorrelationTopicSeqHolder s, DDS.SampleInfoSeqHolder i, int max, int ss, int vs, int is) {
        return readSamples(v -> s.value = v, i, max, DDS.HANDLE_NIL.value, ss, vs, is, true);
    }

    public int read_instance(CorrelationTopicSeqHolder s, DDS.SampleInfoSeqHolder i, int max, long h, int ss, int vs, int is) {
        return readSamples(v -> s.value = v, i, max, h, ss, vs, is, false);
    }

    public int take_instance(CorrelationTopicSeqHolder s, DDS.SampleInfoSeqHolder i, int max, long h, int ss, int vs, int is) {
        return readSamples(v -> s.value = v, i, max, h, ss, vs, is, true);
    }

    public int return_loan(CorrelationTopicSeqHolder s, DDS.SampleInfoSeqHolder i) {
        // Returns RETCODE_OK without releasing anything held by s or i.
        return DDS.RETCODE_OK.value;
    }
}
