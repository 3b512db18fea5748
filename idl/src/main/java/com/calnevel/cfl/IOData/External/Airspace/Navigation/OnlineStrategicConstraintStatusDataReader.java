/*
 * Adapts the generic reader to this record type: each read or take variant forwards its arguments
 * to readSamples, with a lambda that stores the returned array in the caller's holder.
 */
package com.calnevel.cfl.IOData.External.Airspace.Navigation;

// The project's IDL-generated layer: DCPS dataReader of OnlineStrategicConstraintStatus.
public final class OnlineStrategicConstraintStatusDataReader extends DDS.DataReaderImpl<OnlineStrategicConstraintStatus> {
    public int read(OnlineStrategicConstraintStatusSeqHolder s, DDS.SampleInfoSeqHolder i, int max, int ss, int vs, int is) {
        // Passing HANDLE_NIL instead of a caller handle is the only difference from read_instance.
        return readSamples(v -> s.value = v, i, max, DDS.HANDLE_NIL.value, ss, vs, is, false);
    }

    public int take(OnlineStrategicConstraintStatusSeqHolder s, DDS.SampleInfoSeqHolder i, int max, int ss, int vs, int is) {
        // Identical to read except that the last argument is true.
        return readSamples(v -> s.value = v, i, max, DDS.HANDLE_NIL.value, ss, vs, is, true);
    }

    public int read_instance(OnlineStrategicConstraintStatusSeqHolder s, DDS.SampleInfoSeqHolder i, int max, long h, int ss, int vs, int is) {
        return readSamples(v -> s.value = v, i, max, h, ss, vs, is, false);
    }

    public int take_instance(OnlineStrategicConstraintStatusSeqHolder s, DDS.SampleInfoSeqHolder i, int max, long h, int ss, int vs, int is) {
        return readSamples(v -> s.value = v, i, max, h, ss, vs, is, true);
    }

    public int return_loan(OnlineStrategicConstraintStatusSeqHolder s, DDS.SampleInfoSeqHolder i) {
        // Reports success without touching either holder.
        return DDS.RETCODE_OK.value;
    }
}
