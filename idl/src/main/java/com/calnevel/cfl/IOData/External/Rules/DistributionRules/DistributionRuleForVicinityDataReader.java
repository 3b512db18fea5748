/*
 * Typed front end for DistributionRuleForVicinity samples: each of the four read methods forwards
 * to readSamples with a lambda that stores the returned array into the caller's
 * DistributionRuleForVicinitySeqHolder.
 */
package com.calnevel.cfl.IOData.External.Rules.DistributionRules;

// The project's IDL-generated layer: DCPS dataReader of DistributionRuleForVicinity.
public final class DistributionRuleForVicinityDataReader extends DDS.DataReaderImpl<DistributionRuleForVicinity> {
    public int read(DistributionRuleForVicinitySeqHolder s, DDS.SampleInfoSeqHolder i, int max, int ss, int vs, int is) {
        // Passes HANDLE_NIL rather than an instance handle; the final false is the only difference
        // from take.
        return readSamples(v -> s.value = v, i, max, DDS.HANDLE_NIL.value, ss, vs, is, false);
    }

    public int take(DistributionRuleForVicinitySeqHolder s, DDS.SampleInfoSeqHolder i, int max, int ss, int vs, int is) {
        // Identical to read except for true as the final argument.
        return readSamples(v -> s.value = v, i, max, DDS.HANDLE_NIL.value, ss, vs, is, true);
    }

    public int read_instance(DistributionRuleForVicinitySeqHolder s, DDS.SampleInfoSeqHolder i, int max, long h, int ss, int vs, int is) {
        // Same call as read with the caller's handle h replacing HANDLE_NIL.
        return readSamples(v -> s.value = v, i, max, h, ss, vs, is, false);
    }

    public int take_instance(DistributionRuleForVicinitySeqHolder s, DDS.SampleInfoSeqHolder i, int max, long h, int ss, int vs, int is) {
        return readSamples(v -> s.value = v, i, max, h, ss, vs, is, true);
    }

    public int return_loan(DistributionRuleForVicinitySeqHolder s, DDS.SampleInfoSeqHolder i) {
        // Returns RETCODE_OK without touching either holder.
        return DDS.RETCODE_OK.value;
    }
}
