/*
 * Gives typed read and take calls for SessionStateChange samples. Every variant forwards to the
 * inherited readSamples, with a lambda that places the returned array in the caller's
 * SessionStateChangeSeqHolder.
 */
package com.fourflight.ffl.DAF.DAFSubSystem.util;

// The project's IDL-generated layer: DCPS dataReader of SessionStateChange.
public final class SessionStateChangeDataReader extends DDS.DataReaderImpl<SessionStateChange> {
    /**
     * Covers all instances by passing DDS.HANDLE_NIL, with false as the last flag.
     */
    public int read(SessionStateChangeSeqHolder s, DDS.SampleInfoSeqHolder i, int max, int ss, int vs, int is) {
        return readSamples(v -> s.value = v, i, max, DDS.HANDLE_NIL.value, ss, vs, is, false);
    }

    /**
     * Identical to read except that the final flag is true.
     */
    public int take(SessionStateChangeSeqHolder s, DDS.SampleInfoSeqHolder i, int max, int ss, int vs, int is) {
        return readSamples(v -> s.value = v, i, max, DDS.HANDLE_NIL.value, ss, vs, is, true);
    }

    /**
     * Targets the single instance with handle h; max, ss, vs and is are passed through unchanged.
     */
    public int read_instance(SessionStateChangeSeqHolder s, DDS.SampleInfoSeqHolder i, int max, long h, int ss, int vs, int is) {
        return readSamples(v -> s.value = v, i, max, h, ss, vs, is, false);
    }

    public int take_instance(SessionStateChangeSeqHolder s, DDS.SampleInfoSeqHolder i, int max, long h, int ss, int vs, int is) {
        return readSamples(v -> s.value = v, i, max, h, ss, vs, is, true);
    }

    /**
     * Returns RETCODE_OK without touching either holder.
     */
    public int return_loan(SessionStateChangeSeqHolder s, DDS.SampleInfoSeqHolder i) {
        return DDS.RETCODE_OK.value;
    }
}
