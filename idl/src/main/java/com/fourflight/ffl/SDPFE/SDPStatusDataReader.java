/*
 * Offers typed read and take calls for SDPStatus. Each forwards to readSamples with a lambda that
 * stores the sample array in the caller's sequence holder.
 */
package com.fourflight.ffl.SDPFE;

// The project's IDL-generated layer: DCPS dataReader of SDPStatus.
public final class SDPStatusDataReader extends DDS.DataReaderImpl<SDPStatus> {
    public int read(SDPStatusSeqHolder s, DDS.SampleInfoSeqHolder i, int max, int ss, int vs, int is) {
        // No instance handle is given here, so HANDLE_NIL goes in its place.
        return readSamples(v -> s.value = v, i, max, DDS.HANDLE_NIL.value, ss, vs, is, false);
    }

    public int take(SDPStatusSeqHolder s, DDS.SampleInfoSeqHolder i, int max, int ss, int vs, int is) {
        return readSamples(v -> s.value = v, i, max, DDS.HANDLE_NIL.value, ss, vs, is, true);
    }

    public int read_instance(SDPStatusSeqHolder s, DDS.SampleInfoSeqHolder i, int max, long h, int ss, int vs, int is) {
        // The caller's h is forwarded unchanged along with everything else.
        return readSamples(v -> s.value = v, i, max, h, ss, vs, is, false);
    }

    public int take_instance(SDPStatusSeqHolder s, DDS.SampleInfoSeqHolder i, int max, long h, int ss, int vs, int is) {
        return readSamples(v -> s.value = v, i, max, h, ss, vs, is, true);
    }

    public int return_loan(SDPStatusSeqHolder s, DDS.SampleInfoSeqHolder i) {
        // Reports RETCODE_OK and does nothing else.
        return DDS.RETCODE_OK.value;
    }
}
