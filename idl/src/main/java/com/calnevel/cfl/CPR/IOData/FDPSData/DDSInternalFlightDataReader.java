/*
 * Reader for DDSInternalFlight. The caller's DDSInternalFlightSeqHolder receives the sample array
 * through a lambda given to the inherited readSamples, which also gets i, max, ss, vs and is
 * exactly as passed in.
 */
package com.calnevel.cfl.CPR.IOData.FDPSData;

// The project's IDL-generated layer: DCPS dataReader of DDSInternalFlight.
public final class DDSInternalFlightDataReader extends DDS.DataReaderImpl<DDSInternalFlight> {
    public int read(DDSInternalFlightSeqHolder s, DDS.SampleInfoSeqHolder i, int max, int ss, int vs, int is) {
        return readSamples(v -> s.value = v, i, max, DDS.HANDLE_NIL.value, ss, vs, is, false);
    }

    /**
     * Take form: the last flag is true, and the handle is HANDLE_NIL as in read.
     */
    public int take(DDSInternalFlightSeqHolder s, DDS.SampleInfoSeqHolder i, int max, int ss, int vs, int is) {
        return readSamples(v -> s.value = v, i, max, DDS.HANDLE_NIL.value, ss, vs, is, true);
    }

    public int read_instance(DDSInternalFlightSeqHolder s, DDS.SampleInfoSeqHolder i, int max, long h, int ss, int vs, int is) {
        return readSamples(v -> s.value = v, i, max, h, ss, vs, is, false);
    }

    /**
     * Take on one instance: the caller's h with the flag set to true.
     */
    public int take_instance(DDSInternalFlightSeqHolder s, DDS.SampleInfoSeqHolder i, int max, long h, int ss, int vs, int is) {
        return readSamples(v -> s.value = v, i, max, h, ss, vs, is, true);
    }

    /**
     * The loan return does nothing and gives RETCODE_OK every time.
     */
    public int return_loan(DDSInternalFlightSeqHolder s, DDS.SampleInfoSeqHolder i) {
        return DDS.RETCODE_OK.value;
    }
}
