/*
 * Typed reader for UserLoginStatus that maps the read and take calls, both the whole-reader and
 * the per-instance forms, onto one readSamples call in the base.
 */
package com.fourflight.ffl.EDM.DPM.EDSData;

// The project's IDL-generated layer: DCPS dataReader of UserLoginStatus.
public final class UserLoginStatusDataReader extends DDS.DataReaderImpl<UserLoginStatus> {
    public int read(UserLoginStatusSeqHolder s, DDS.SampleInfoSeqHolder i, int max, int ss, int vs, int is) {
        // The lambda stores whatever array readSamples produces into s.value, so the caller reads
        // results from the holder.
        return readSamples(v -> s.value = v, i, max, DDS.HANDLE_NIL.value, ss, vs, is, false);
    }

    public int take(UserLoginStatusSeqHolder s, DDS.SampleInfoSeqHolder i, int max, int ss, int vs, int is) {
        // Differs from read only in the trailing true.
        return readSamples(v -> s.value = v, i, max, DDS.HANDLE_NIL.value, ss, vs, is, true);
    }

    public int read_instance(UserLoginStatusSeqHolder s, DDS.SampleInfoSeqHolder i, int max, long h, int ss, int vs, int is) {
        return readSamples(v -> s.value = v, i, max, h, ss, vs, is, false);
    }

    public int take_instance(UserLoginStatusSeqHolder s, DDS.SampleInfoSeqHolder i, int max, long h, int ss, int vs, int is) {
        // Combines the instance filter h with the true flag used by take.
        return readSamples(v -> s.value = v, i, max, h, ss, vs, is, true);
    }

    public int return_loan(UserLoginStatusSeqHolder s, DDS.SampleInfoSeqHolder i) {
        // Returns OK whatever s and i hold.
        return DDS.RETCODE_OK.value;
    }
}
