/*
 * Typed reader for OperationalRoomConfiguration. Each public method makes one readSamples call,
 * where the handle argument selects all instances or one and the final boolean separates read from
 * take.
 */
package com.fourflight.ffl.EDM.DPM.WPData.WPOperationalConfiguration_CategoryData;

// The project's IDL-generated layer: DCPS dataReader of OperationalRoomConfiguration.
public final class OperationalRoomConfigurationDataReader extends DDS.DataReaderImpl<OperationalRoomConfiguration> {
    public int read(OperationalRoomConfigurationSeqHolder s, DDS.SampleInfoSeqHolder i, int max, int ss, int vs, int is) {
        // max, ss, vs and is are forwarded unchanged. The callback writes the returned array into
        // s.value.
        return readSamples(v -> s.value = v, i, max, DDS.HANDLE_NIL.value, ss, vs, is, false);
    }

    public int take(OperationalRoomConfigurationSeqHolder s, DDS.SampleInfoSeqHolder i, int max, int ss, int vs, int is) {
        // Identical to read except that the last argument is true.
        return readSamples(v -> s.value = v, i, max, DDS.HANDLE_NIL.value, ss, vs, is, true);
    }

    public int read_instance(OperationalRoomConfigurationSeqHolder s, DDS.SampleInfoSeqHolder i, int max, long h, int ss, int vs, int is) {
        // Passes h where read passes HANDLE_NIL.value, keeping false as the last argument.
        return readSamples(v -> s.value = v, i, max, h, ss, vs, is, false);
    }

    public int take_instance(OperationalRoomConfigurationSeqHolder s, DDS.SampleInfoSeqHolder i, int max, long h, int ss, int vs, int is) {
        // Combines the instance handle h with the take flag true.
        return readSamples(v -> s.value = v, i, max, h, ss, vs, is, true);
    }

    public int return_loan(OperationalRoomConfigurationSeqHolder s, DDS.SampleInfoSeqHolder i) {
        // Returns RETCODE_OK regardless of s and i.
        return DDS.RETCODE_OK.value;
    }
}
