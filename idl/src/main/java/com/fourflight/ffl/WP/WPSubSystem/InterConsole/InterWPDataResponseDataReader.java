/*
 * Typed reads of InterWPDataResponse samples, all funnelled into readSamples; the callback stores
 * the returned array in the caller's seq holder, and the info holder i is passed through.
 */
package com.fourflight.ffl.WP.WPSubSystem.InterConsole;

// The project's IDL-generated layer: DCPS dataReader of InterWPDataResponse.
public final class InterWPDataResponseDataReader extends DDS.DataReaderImpl<InterWPDataResponse> {
    public int read(InterWPDataResponseSeqHolder s, DDS.SampleInfoSeqHolder i, int max, int ss, int vs, int is) {
        return readSamples(v -> s.value = v, i, max, DDS.HANDLE_NIL.value, ss, vs, is, false);
    }

    public int take(InterWPDataResponseSeqHolder s, DDS.SampleInfoSeqHolder i, int max, int ss, int vs, int is) {
        return readSamples(v -> s.value = v, i, max, DDS.HANDLE_NIL.value, ss, vs, is, true);
    }

    public int read_instance(InterWPDataResponseSeqHolder s, DDS.SampleInfoSeqHolder i, int max, long h, int ss, int vs, int is) {
        // read_instance and take_instance pass the caller's handle h where read and take pass
        // HANDLE_NIL; the boolean is false for reads and true for takes.
        return readSamples(v -> s.value = v, i, max, h, ss, vs, is, false);
    }

    public int take_instance(InterWPDataResponseSeqHolder s, DDS.SampleInfoSeqHolder i, int max, long h, int ss, int vs, int is) {
        return readSamples(v -> s.value = v, i, max, h, ss, vs, is, true);
    }

    public int return_loan(InterWPDataResponseSeqHolder s, DDS.SampleInfoSeqHolder i) {
        // Returns OK and leaves both holders as they are.
        return DDS.RETCODE_OK.value;
    }
}
