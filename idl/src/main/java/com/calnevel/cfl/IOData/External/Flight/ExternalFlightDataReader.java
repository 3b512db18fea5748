/*
 * Provides typed access to ExternalFlight samples: read and take, plain and per-instance, each
 * wrap one readSamples call whose result array lands in the ExternalFlightSeqHolder.
 */
package com.calnevel.cfl.IOData.External.Flight;

// The project's IDL-generated layer: DCPS dataReader of ExternalFlight.
public final class ExternalFlightDataReader extends DDS.DataReaderImpl<ExternalFlight> {
    public int read(ExternalFlightSeqHolder s, DDS.SampleInfoSeqHolder i, int max, int ss, int vs, int is) {
        return readSamples(v -> s.value = v, i, max, DDS.HANDLE_NIL.value, ss, vs, is, false);
    }

    public int take(ExternalFlightSeqHolder s, DDS.SampleInfoSeqHolder i, int max, int ss, int vs, int is) {
        // The true flag is the only difference from read.
        return readSamples(v -> s.value = v, i, max, DDS.HANDLE_NIL.value, ss, vs, is, true);
    }

    public int read_instance(ExternalFlightSeqHolder s, DDS.SampleInfoSeqHolder i, int max, long h, int ss, int vs, int is) {
        return readSamples(v -> s.value = v, i, max, h, ss, vs, is, false);
    }

    public int take_instance(ExternalFlightSeqHolder s, DDS.SampleInfoSeqHolder i, int max, long h, int ss, int vs, int is) {
        // Uses the caller's handle h together with the true flag.
        return readSamples(v -> s.value = v, i, max, h, ss, vs, is, true);
    }

    public int return_loan(ExternalFlightSeqHolder s, DDS.SampleInfoSeqHolder i) {
        // Neither holder is cleared; the call just returns RETCODE_OK.
        return DDS.RETCODE_OK.value;
    }
}
