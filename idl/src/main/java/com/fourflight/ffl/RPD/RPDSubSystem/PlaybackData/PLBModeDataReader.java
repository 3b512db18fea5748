/*
 * Gives PLBMode readers typed read, take, read_instance and take_instance calls. All are thin
 * wrappers over readSamples that differ only in the handle and the trailing flag.
 */
package com.fourflight.ffl.RPD.RPDSubSystem.PlaybackData;

// The project's IDL-generated layer: DCPS dataReader of PLBMode.
public final class PLBModeDataReader extends DDS.DataReaderImpl<PLBMode> {
    public int read(PLBModeSeqHolder s, DDS.SampleInfoSeqHolder i, int max, int ss, int vs, int is) {
        return readSamples(v -> s.value = v, i, max, DDS.HANDLE_NIL.value, ss, vs, is, false);
    }

    public int take(PLBModeSeqHolder s, DDS.SampleInfoSeqHolder i, int max, int ss, int vs, int is) {
        return readSamples(v -> s.value = v, i, max, DDS.HANDLE_NIL.value, ss, vs, is, true);
    }

    public int read_instance(PLBModeSeqHolder s, DDS.SampleInfoSeqHolder i, int max, long h, int ss, int vs, int is) {
        // h selects the instance, and the other arguments are forwarded as received.
        return readSamples(v -> s.value = v, i, max, h, ss, vs, is, false);
    }

    public int take_instance(PLBModeSeqHolder s, DDS.SampleInfoSeqHolder i, int max, long h, int ss, int vs, int is) {
        // The true flag is what separates this call from read_instance.
        return readSamples(v -> s.value = v, i, max, h, ss, vs, is, true);
    }

    public int return_loan(PLBModeSeqHolder s, DDS.SampleInfoSeqHolder i) {
        // Does no work and returns RETCODE_OK.
        return DDS.RETCODE_OK.value;
    }
}
