/*
 * Typed access to PassiveTimeout samples. Each of the four reading methods calls readSamples once,
 * choosing HANDLE_NIL or the caller's handle, and false for read or true for take.
 */
package com.fourflight.ffl.RPD.RPDSubSystem.RPDP;

// The project's IDL-generated layer: DCPS dataReader of PassiveTimeout.
public final class PassiveTimeoutDataReader extends DDS.DataReaderImpl<PassiveTimeout> {
    public int read(PassiveTimeoutSeqHolder s, DDS.SampleInfoSeqHolder i, int max, int ss, int vs, int is) {
        // The lambda fills s.value, and i and the remaining arguments go straight to readSamples.
        return readSamples(v -> s.value = v, i, max, DDS.HANDLE_NIL.value, ss, vs, is, false);
    }

    public int take(PassiveTimeoutSeqHolder s, DDS.SampleInfoSeqHolder i, int max, int ss, int vs, int is) {
        return readSamples(v -> s.value = v, i, max, DDS.HANDLE_NIL.value, ss, vs, is, true);
    }

    public int read_instance(PassiveTimeoutSeqHolder s, DDS.SampleInfoSeqHolder i, int max, long h, int ss, int vs, int is) {
        return readSamples(v -> s.value = v, i, max, h, ss, vs, is, false);
    }

    public int take_instance(PassiveTimeoutSeqHolder s, DDS.SampleInfoSeqHolder i, int max, long h, int ss, int vs, int is) {
        // Passes both the specific handle and the true flag used by take.
        return readSamples(v -> s.value = v, i, max, h, ss, vs, is, true);
    }

    public int return_loan(PassiveTimeoutSeqHolder s, DDS.SampleInfoSeqHolder i) {
        // Always returns RETCODE_OK.
        return DDS.RETCODE_OK.value;
    }
}
