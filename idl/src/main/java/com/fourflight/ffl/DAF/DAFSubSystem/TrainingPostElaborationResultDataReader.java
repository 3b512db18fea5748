/*
 * Gives typed read and take calls for TrainingPostElaborationResult samples. All four data methods
 * forward to the inherited readSamples, and a lambda writes the array it produces into the
 * caller's sequence holder.
 */
package com.fourflight.ffl.DAF.DAFSubSystem;

// The project's IDL-generated layer: DCPS dataReader of TrainingPostElaborationResult.
public final class TrainingPostElaborationResultDataReader extends DDS.DataReaderImpl<TrainingPostElaborationResult> {
    /**
     * Reads from all instances because the handle is DDS.HANDLE_NIL; false is the final flag.
     */
    public int read(TrainingPostElaborationResultSeqHolder s, DDS.SampleInfoSeqHolder i, int max, int ss, int vs, int is) {
        return readSamples(v -> s.value = v, i, max, DDS.HANDLE_NIL.value, ss, vs, is, false);
    }

    /**
     * Identical to read except for the final flag, which is set to true.
     */
    public int take(TrainingPostElaborationResultSeqHolder s, DDS.SampleInfoSeqHolder i, int max, int ss, int vs, int is) {
        return readSamples(v -> s.value = v, i, max, DDS.HANDLE_NIL.value, ss, vs, is, true);
    }

    /**
     * Uses the caller's handle h instead of HANDLE_NIL, which restricts the read to that one
     * instance.
     */
    public int read_instance(TrainingPostElaborationResultSeqHolder s, DDS.SampleInfoSeqHolder i, int max, long h, int ss, int vs, int is) {
        return readSamples(v -> s.value = v, i, max, h, ss, vs, is, false);
    }

    public int take_instance(TrainingPostElaborationResultSeqHolder s, DDS.SampleInfoSeqHolder i, int max, long h, int ss, int vs, int is) {
        return readSamples(v -> s.value = v, i, max, h, ss, vs, is, true);
    }

    /**
     * Returns RETCODE_OK and leaves both holders unchanged.
     */
    public int return_loan(TrainingPostElaborationResultSeqHolder s, DDS.SampleInfoSeqHolder i) {
        return DDS.RETCODE_OK.value;
    }
}
