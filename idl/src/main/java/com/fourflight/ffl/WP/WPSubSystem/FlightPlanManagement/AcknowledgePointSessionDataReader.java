/*
 * Typed reads of AcknowledgePointSession samples: each of the four read methods forwards to
 * readSamples with a lambda that stores the result array in the caller's seq holder, and they
 * differ only in the instance handle and the final flag.
 */
package com.fourflight.ffl.WP.WPSubSystem.FlightPlanManagement;

// The project's IDL-generated layer: DCPS dataReader of AcknowledgePointSession.
public final class AcknowledgePointSessionDataReader extends DDS.DataReaderImpl<AcknowledgePointSession> {
    public int read(AcknowledgePointSessionSeqHolder s, DDS.SampleInfoSeqHolder i, int max, int ss, int vs, int is) {
        // Passes HANDLE_NIL where read_instance passes its caller's handle h, and false where take
        // passes true; the other arguments go through unchanged.
        return readSamples(v -> s.value = v, i, max, DDS.HANDLE_NIL.value, ss, vs, is, false);
    }

    public int take(AcknowledgePointSessionSeqHolder s, DDS.SampleInfoSeqHolder i, int max, int ss, int vs, int is) {
        return readSamples(v -> s.value = v, i, max, DDS.HANDLE_NIL.value, ss, vs, is, true);
    }

    public int read_instance(AcknowledgePointSessionSeqHolder s, DDS.SampleInfoSeqHolder i, int max, long h, int ss, int vs, int is) {
        return readSamples(v -> s.value = v, i, max, h, ss, vs, is, false);
    }

    public int take_instance(AcknowledgePointSessionSeqHolder s, DDS.SampleInfoSeqHolder i, int max, long h, int ss, int vs, int is) {
        return readSamples(v -> s.value = v, i, max, h, ss, vs, is, true);
    }

    public int return_loan(AcknowledgePointSessionSeqHolder s, DDS.SampleInfoSeqHolder i) {
        // Returns OK without touching either holder.
        return DDS.RETCODE_OK.value;
    }
}
