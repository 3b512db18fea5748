/*
 * Reads PreDefRespPhone samples into a sequence holder the caller supplies. Each read and take
 * variant is one call to the inherited readSamples, and the variants differ only in the instance
 * handle and the final flag.
 */
package com.fourflight.ffl.EDM.DPM.WPData.WPOperationalConfiguration_CategoryData;

// The project's IDL-generated layer: DCPS dataReader of PreDefRespPhone.
public final class PreDefRespPhoneDataReader extends DDS.DataReaderImpl<PreDefRespPhone> {
    public int read(PreDefRespPhoneSeqHolder s, DDS.SampleInfoSeqHolder i, int max, int ss, int vs, int is) {
        // HANDLE_NIL fills the handle slot. The lambda stores the returned array in s.value, and
        // max, ss, vs and is pass through unchanged.
        return readSamples(v -> s.value = v, i, max, DDS.HANDLE_NIL.value, ss, vs, is, false);
    }

    public int take(PreDefRespPhoneSeqHolder s, DDS.SampleInfoSeqHolder i, int max, int ss, int vs, int is) {
        return readSamples(v -> s.value = v, i, max, DDS.HANDLE_NIL.value, ss, vs, is, true);
    }

    public int read_instance(PreDefRespPhoneSeqHolder s, DDS.SampleInfoSeqHolder i, int max, long h, int ss, int vs, int is) {
        return readSamples(v -> s.value = v, i, max, h, ss, vs, is, false);
    }

    public int take_instance(PreDefRespPhoneSeqHolder s, DDS.SampleInfoSeqHolder i, int max, long h, int ss, int vs, int is) {
        return readSamples(v -> s.value = v, i, max, h, ss, vs, is, true);
    }

    public int return_loan(PreDefRespPhoneSeqHolder s, DDS.SampleInfoSeqHolder i) {
        // Leaves both holders as they are and reports RETCODE_OK.
        return DDS.RETCODE_OK.value;
    }
}
