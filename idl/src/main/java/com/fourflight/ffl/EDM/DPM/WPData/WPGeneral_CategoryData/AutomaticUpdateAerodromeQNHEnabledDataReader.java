/*
 * Typed reader for AutomaticUpdateAerodromeQNHEnabled. The two read methods pass false and the two
 * take methods pass true to readSamples, and only the instance variants pass a real handle.
 */
package com.fourflight.ffl.EDM.DPM.WPData.WPGeneral_CategoryData;

// The project's IDL-generated layer: DCPS dataReader of AutomaticUpdateAerodromeQNHEnabled.
public final class AutomaticUpdateAerodromeQNHEnabledDataReader extends DDS.DataReaderImpl<AutomaticUpdateAerodromeQNHEnabled> {
    public int read(AutomaticUpdateAerodromeQNHEnabledSeqHolder s, DDS.SampleInfoSeqHolder i, int max, int ss, int vs, int is) {
        // Results reach the caller through the lambda that writes s.value, and the int returned is
        // readSamples' code.
        return readSamples(v -> s.value = v, i, max, DDS.HANDLE_NIL.value, ss, vs, is, false);
    }

    public int take(AutomaticUpdateAerodromeQNHEnabledSeqHolder s, DDS.SampleInfoSeqHolder i, int max, int ss, int vs, int is) {
        // Same arguments as read apart from the trailing true.
        return readSamples(v -> s.value = v, i, max, DDS.HANDLE_NIL.value, ss, vs, is, true);
    }

    public int read_instance(AutomaticUpdateAerodromeQNHEnabledSeqHolder s, DDS.SampleInfoSeqHolder i, int max, long h, int ss, int vs, int is) {
        // Example: read_instance(s, i, 4, h, ...) becomes readSamples(callback, i, 4, h, ...,
        // false).
        return readSamples(v -> s.value = v, i, max, h, ss, vs, is, false);
    }

    public int take_instance(AutomaticUpdateAerodromeQNHEnabledSeqHolder s, DDS.SampleInfoSeqHolder i, int max, long h, int ss, int vs, int is) {
        return readSamples(v -> s.value = v, i, max, h, ss, vs, is, true);
    }

    public int return_loan(AutomaticUpdateAerodromeQNHEnabledSeqHolder s, DDS.SampleInfoSeqHolder i) {
        // Reports OK and leaves s and i as they are.
        return DDS.RETCODE_OK.value;
    }
}
