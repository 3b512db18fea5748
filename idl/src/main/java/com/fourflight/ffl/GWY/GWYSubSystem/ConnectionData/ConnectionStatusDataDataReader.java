/*
 * Exposes DDS read and take calls for ConnectionStatusData. Each is a one-line call to the
 * inherited readSamples, which hands back the sample array through a lambda that writes s.value.
 */
package com.fourflight.ffl.GWY.GWYSubSystem.ConnectionData;

// The project's IDL-generated layer: DCPS dataReader of ConnectionStatusData.
public final class ConnectionStatusDataDataReader extends DDS.DataReaderImpl<ConnectionStatusData> {
    public int read(ConnectionStatusDataSeqHolder s, DDS.SampleInfoSeqHolder i, int max, int ss, int vs, int is) {
        return readSamples(v -> s.value = v, i, max, DDS.HANDLE_NIL.value, ss, vs, is, false);
    }

    public int take(ConnectionStatusDataSeqHolder s, DDS.SampleInfoSeqHolder i, int max, int ss, int vs, int is) {
        return readSamples(v -> s.value = v, i, max, DDS.HANDLE_NIL.value, ss, vs, is, true);
    }

    public int read_instance(ConnectionStatusDataSeqHolder s, DDS.SampleInfoSeqHolder i, int max, long h, int ss, int vs, int is) {
        // The instance variants forward the caller's handle h where read and take pass HANDLE_NIL.
        // All other arguments go through untouched.
        return readSamples(v -> s.value = v, i, max, h, ss, vs, is, false);
    }

    public int take_instance(ConnectionStatusDataSeqHolder s, DDS.SampleInfoSeqHolder i, int max, long h, int ss, int vs, int is) {
        // Ends with true, like take, where read_instance ends with false.
        return readSamples(v -> s.value = v, i, max, h, ss, vs, is, true);
    }

    public int return_loan(ConnectionStatusDataSeqHolder s, DDS.SampleInfoSeqHolder i) {
        return DDS.RETCODE_OK.value;
    }
}
