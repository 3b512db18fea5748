/*
 * Gives typed read and take calls for AutomaticLOGONRequestRejection samples. Each method sends
 * its arguments on to the inherited readSamples, and the lambda passed along stores the resulting
 * array in the caller's sequence holder, so results arrive through that holder rather than as a
 * return value.
 */
package com.fourflight.ffl.EDM.DPM.ASData.ASLogonParamsCategoryData;

// The project's IDL-generated layer: DCPS dataReader of AutomaticLOGONRequestRejection.
public final class AutomaticLOGONRequestRejectionDataReader extends DDS.DataReaderImpl<AutomaticLOGONRequestRejection> {
    /**
     * Uses DDS.HANDLE_NIL to read across all instances; the last flag is false.
     */
    public int read(AutomaticLOGONRequestRejectionSeqHolder s, DDS.SampleInfoSeqHolder i, int max, int ss, int vs, int is) {
        return readSamples(v -> s.value = v, i, max, DDS.HANDLE_NIL.value, ss, vs, is, false);
    }

    /**
     * Identical to read apart from the final flag, which is true.
     */
    public int take(AutomaticLOGONRequestRejectionSeqHolder s, DDS.SampleInfoSeqHolder i, int max, int ss, int vs, int is) {
        return readSamples(v -> s.value = v, i, max, DDS.HANDLE_NIL.value, ss, vs, is, true);
    }

    public int read_instance(AutomaticLOGONRequestRejectionSeqHolder s, DDS.SampleInfoSeqHolder i, int max, long h, int ss, int vs, int is) {
        return readSamples(v -> s.value = v, i, max, h, ss, vs, is, false);
    }

    /**
     * Combines the instance handle h with the take flag set to true.
     */
    public int take_instance(AutomaticLOGONRequestRejectionSeqHolder s, DDS.SampleInfoSeqHolder i, int max, long h, int ss, int vs, int is) {
        return readSamples(v -> s.value = v, i, max, h, ss, vs, is, true);
    }

    /**
     * Always reports RETCODE_OK and leaves both holders as they are.
     */
    public int return_loan(AutomaticLOGONRequestRejectionSeqHolder s, DDS.SampleInfoSeqHolder i) {
        return DDS.RETCODE_OK.value;
    }
}
