/*
 * Gives typed read and take calls for EnableDisableMonitorRejectionList samples. Each method hands
 * its arguments unchanged to the inherited readSamples, with a lambda that assigns the returned
 * array to the caller's sequence holder. The read and take variants differ only in the final flag,
 * and the instance variants differ only in the handle they pass.
 */
package com.fourflight.ffl.EDM.DPM.ASData.AdjacentATSUsSectionCategoryData;

// The project's IDL-generated layer: DCPS dataReader of EnableDisableMonitorRejectionList.
public final class EnableDisableMonitorRejectionListDataReader extends DDS.DataReaderImpl<EnableDisableMonitorRejectionList> {
    /**
     * Covers all instances by passing DDS.HANDLE_NIL, with false as the final flag.
     */
    public int read(EnableDisableMonitorRejectionListSeqHolder s, DDS.SampleInfoSeqHolder i, int max, int ss, int vs, int is) {
        return readSamples(v -> s.value = v, i, max, DDS.HANDLE_NIL.value, ss, vs, is, false);
    }

    /**
     * Identical to read except that it passes true as the final flag.
     */
    public int take(EnableDisableMonitorRejectionListSeqHolder s, DDS.SampleInfoSeqHolder i, int max, int ss, int vs, int is) {
        return readSamples(v -> s.value = v, i, max, DDS.HANDLE_NIL.value, ss, vs, is, true);
    }

    /**
     * Targets the single instance with handle h rather than HANDLE_NIL.
     */
    public int read_instance(EnableDisableMonitorRejectionListSeqHolder s, DDS.SampleInfoSeqHolder i, int max, long h, int ss, int vs, int is) {
        return readSamples(v -> s.value = v, i, max, h, ss, vs, is, false);
    }

    public int take_instance(EnableDisableMonitorRejectionListSeqHolder s, DDS.SampleInfoSeqHolder i, int max, long h, int ss, int vs, int is) {
        return readSamples(v -> s.value = v, i, max, h, ss, vs, is, true);
    }

    /**
     * Returns RETCODE_OK without touching either holder.
     */
    public int return_loan(EnableDisableMonitorRejectionListSeqHolder s, DDS.SampleInfoSeqHolder i) {
        return DDS.RETCODE_OK.value;
    }
}
