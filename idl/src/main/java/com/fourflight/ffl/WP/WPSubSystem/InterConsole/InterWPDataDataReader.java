/*
 * Typed reads of InterWPData: read, take, read_instance and take_instance all forward to
 * readSamples, whose callback puts the sample array into the caller's InterWPDataSeqHolder.
 */
package com.fourflight.ffl.WP.WPSubSystem.InterConsole;

// The project's IDL-generated layer: DCPS dataReader of InterWPData.
public final class InterWPDataDataReader extends DDS.DataReaderImpl<InterWPData> {
    public int read(InterWPDataSeqHolder s, DDS.SampleInfoSeqHolder i, int max, int ss, int vs, int is) {
        return readSamples(v -> s.value = v, i, max, DDS.HANDLE_NIL.value, ss, vs, is, false);
    }

    public int take(InterWPDataSeqHolder s, DDS.SampleInfoSeqHolder i, int max, int ss, int vs, int is) {
        // Same call as read except the last flag, which is true here and in take_instance, and
        // false in the two read methods.
        return readSamples(v -> s.value = v, i, max, DDS.HANDLE_NIL.value, ss, vs, is, true);
    }

    public int read_instance(InterWPDataSeqHolder s, DDS.SampleInfoSeqHolder i, int max, long h, int ss, int vs, int is) {
        return readSamples(v -> s.value = v, i, max, h, ss, vs, is, false);
    }

    public int take_instance(InterWPDataSeqHolder s, DDS.SampleInfoSeqHolder i, int max, long h, int ss, int vs, int is) {
        return readSamples(v -> s.value = v, i, max, h, ss, vs, is, true);
    }

    public int return_loan(InterWPDataSeqHolder s, DDS.SampleInfoSeqHolder i) {
        // Only returns OK; the holders keep whatever arrays they had.
        return DDS.RETCODE_OK.value;
    }
}
