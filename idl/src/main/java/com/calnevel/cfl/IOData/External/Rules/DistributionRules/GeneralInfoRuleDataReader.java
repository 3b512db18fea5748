/*
 * Gives typed read and take calls for GeneralInfoRule samples. Each one delegates to the base
 * readSamples with a callback that stores the resulting array in the caller's
 * GeneralInfoRuleSeqHolder. The four fetch methods differ in only two arguments: the instance
 * handle (HANDLE_NIL or one the caller gives) and the final flag (false for read, true for take).
 */
package com.calnevel.cfl.IOData.External.Rules.DistributionRules;

// The project's IDL-generated layer: DCPS dataReader of GeneralInfoRule.
public final class GeneralInfoRuleDataReader extends DDS.DataReaderImpl<GeneralInfoRule> {
    public int read(GeneralInfoRuleSeqHolder s, DDS.SampleInfoSeqHolder i, int max, int ss, int vs, int is) {
        return readSamples(v -> s.value = v, i, max, DDS.HANDLE_NIL.value, ss, vs, is, false);
    }

    public int take(GeneralInfoRuleSeqHolder s, DDS.SampleInfoSeqHolder i, int max, int ss, int vs, int is) {
        // The only difference from read is the final true argument.
        return readSamples(v -> s.value = v, i, max, DDS.HANDLE_NIL.value, ss, vs, is, true);
    }

    public int read_instance(GeneralInfoRuleSeqHolder s, DDS.SampleInfoSeqHolder i, int max, long h, int ss, int vs, int is) {
        // Restricts the fetch to the instance handle h instead of HANDLE_NIL.
        return readSamples(v -> s.value = v, i, max, h, ss, vs, is, false);
    }

    public int take_instance(GeneralInfoRuleSeqHolder s, DDS.SampleInfoSeqHolder i, int max, long h, int ss, int vs, int is) {
        return readSamples(v -> s.value = v, i, max, h, ss, vs, is, true);
    }

    public int return_loan(GeneralInfoRuleSeqHolder s, DDS.SampleInfoSeqHolder i) {
        // Returns OK and leaves both holders as they are.
        return DDS.RETCODE_OK.value;
    }
}
