/*
 * Typed reads of SupervisorMap samples: four entry points share readSamples, varying only the
 * instance handle (HANDLE_NIL or the caller's h) and the last flag (false to read, true to take).
 */
package com.fourflight.ffl.WP.WPSubSystem.OperationalSupervisor;

// The project's IDL-generated layer: DCPS dataReader of SupervisorMap.
public final class SupervisorMapDataReader extends DDS.DataReaderImpl<SupervisorMap> {
    public int read(SupervisorMapSeqHolder s, DDS.SampleInfoSeqHolder i, int max, int ss, int vs, int is) {
        // The lambda writes the array into s.value, so the caller's holder carries the result.
        return readSamples(v -> s.value = v, i, max, DDS.HANDLE_NIL.value, ss, vs, is, false);
    }

    public int take(SupervisorMapSeqHolder s, DDS.SampleInfoSeqHolder i, int max, int ss, int vs, int is) {
        return readSamples(v -> s.value = v, i, max, DDS.HANDLE_NIL.value, ss, vs, is, true);
    }

    public int read_instance(SupervisorMapSeqHolder s, DDS.SampleInfoSeqHolder i, int max, long h, int ss, int vs, int is) {
        return readSamples(v -> s.value = v, i, max, h, ss, vs, is, false);
    }

    public int take_instance(SupervisorMapSeqHolder s, DDS.SampleInfoSeqHolder i, int max, long h, int ss, int vs, int is) {
        return readSamples(v -> s.value = v, i, max, h, ss, vs, is, true);
    }

    public int return_loan(SupervisorMapSeqHolder s, DDS.SampleInfoSeqHolder i) {
        // No work is done: OK comes back and neither holder is changed.
        return DDS.RETCODE_OK.value;
    }
}
