/*
 * Typed front end for FreqAffectationPlan samples: the read and take methods all forward to
 * readSamples, passing a lambda that writes the returned array into the caller's
 * FreqAffectationPlanSeqHolder.
 */
package com.calnevel.cfl.IOData.External.OperationalConfiguration.FreqConf;

// The project's IDL-generated layer: DCPS dataReader of FreqAffectationPlan.
public final class FreqAffectationPlanDataReader extends DDS.DataReaderImpl<FreqAffectationPlan> {
    public int read(FreqAffectationPlanSeqHolder s, DDS.SampleInfoSeqHolder i, int max, int ss, int vs, int is) {
        // HANDLE_NIL goes in place of an instance handle, and false marks this as read rather than
        // take.
        return readSamples(v -> s.value = v, i, max, DDS.HANDLE_NIL.value, ss, vs, is, false);
    }

    public int take(FreqAffectationPlanSeqHolder s, DDS.SampleInfoSeqHolder i, int max, int ss, int vs, int is) {
        // Identical to read but with true as the final argument.
        return readSamples(v -> s.value = v, i, max, DDS.HANDLE_NIL.value, ss, vs, is, true);
    }

    public int read_instance(FreqAffectationPlanSeqHolder s, DDS.SampleInfoSeqHolder i, int max, long h, int ss, int vs, int is) {
        // Same as read except the caller's handle h replaces HANDLE_NIL.
        return readSamples(v -> s.value = v, i, max, h, ss, vs, is, false);
    }

    public int take_instance(FreqAffectationPlanSeqHolder s, DDS.SampleInfoSeqHolder i, int max, long h, int ss, int vs, int is) {
        return readSamples(v -> s.value = v, i, max, h, ss, vs, is, true);
    }

    public int return_loan(FreqAffectationPlanSeqHolder s, DDS.SampleInfoSeqHolder i) {
        // Always reports RETCODE_OK and leaves both holders as they are.
        return DDS.RETCODE_OK.value;
    }
}
