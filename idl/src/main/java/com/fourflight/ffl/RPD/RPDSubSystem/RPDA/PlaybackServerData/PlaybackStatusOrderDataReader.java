/*
 * Reads or takes PlaybackStatusOrder samples into a PlaybackStatusOrderSeqHolder, with sample info
 * going to the DDS.SampleInfoSeqHolder. Every method is a single call to the inherited
 * readSamples.
 */
package com.fourflight.ffl.RPD.RPDSubSystem.RPDA.PlaybackServerData;

// The project's IDL-generated layer: DCPS dataReader of PlaybackStatusOrder.
public final class PlaybackStatusOrderDataReader extends DDS.DataReaderImpl<PlaybackStatusOrder> {
    public int read(PlaybackStatusOrderSeqHolder s, DDS.SampleInfoSeqHolder i, int max, int ss, int vs, int is) {
        // Results reach the caller only through the lambda, which replaces the array in s.value
        // when invoked.
        return readSamples(v -> s.value = v, i, max, DDS.HANDLE_NIL.value, ss, vs, is, false);
    }

    public int take(PlaybackStatusOrderSeqHolder s, DDS.SampleInfoSeqHolder i, int max, int ss, int vs, int is) {
        // Same call as read apart from the final true.
        return readSamples(v -> s.value = v, i, max, DDS.HANDLE_NIL.value, ss, vs, is, true);
    }

    public int read_instance(PlaybackStatusOrderSeqHolder s, DDS.SampleInfoSeqHolder i, int max, long h, int ss, int vs, int is) {
        return readSamples(v -> s.value = v, i, max, h, ss, vs, is, false);
    }

    public int take_instance(PlaybackStatusOrderSeqHolder s, DDS.SampleInfoSeqHolder i, int max, long h, int ss, int vs, int is) {
        return readSamples(v -> s.value = v, i, max, h, ss, vs, is, true);
    }

    public int return_loan(PlaybackStatusOrderSeqHolder s, DDS.SampleInfoSeqHolder i) {
        // Returns success whatever its arguments.
        return DDS.RETCODE_OK.value;
    }
}
