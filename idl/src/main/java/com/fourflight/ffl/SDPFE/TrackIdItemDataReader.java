/*
 * Typed reader for TrackIdItem. read, take, read_instance and take_instance are each a single
 * readSamples call, and they differ only in the handle and the final flag.
 */
package com.fourflight.ffl.SDPFE;

// The project's IDL-generated layer: DCPS dataReader of TrackIdItem.
public final class TrackIdItemDataReader extends DDS.DataReaderImpl<TrackIdItem> {
    public int read(TrackIdItemSeqHolder s, DDS.SampleInfoSeqHolder i, int max, int ss, int vs, int is) {
        return readSamples(v -> s.value = v, i, max, DDS.HANDLE_NIL.value, ss, vs, is, false);
    }

    public int take(TrackIdItemSeqHolder s, DDS.SampleInfoSeqHolder i, int max, int ss, int vs, int is) {
        // The flag is true here and false in read, and the arguments otherwise match.
        return readSamples(v -> s.value = v, i, max, DDS.HANDLE_NIL.value, ss, vs, is, true);
    }

    public int read_instance(TrackIdItemSeqHolder s, DDS.SampleInfoSeqHolder i, int max, long h, int ss, int vs, int is) {
        return readSamples(v -> s.value = v, i, max, h, ss, vs, is, false);
    }

    public int take_instance(TrackIdItemSeqHolder s, DDS.SampleInfoSeqHolder i, int max, long h, int ss, int vs, int is) {
        // Combines the caller's handle h with the true flag.
        return readSamples(v -> s.value = v, i, max, h, ss, vs, is, true);
    }

    public int return_loan(TrackIdItemSeqHolder s, DDS.SampleInfoSeqHolder i) {
        // Returns RETCODE_OK without using s or i.
        return DDS.RETCODE_OK.value;
    }
}
