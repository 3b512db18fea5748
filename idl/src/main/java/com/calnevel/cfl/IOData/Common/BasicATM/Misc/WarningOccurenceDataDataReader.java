/*
 * Typed reader for WarningOccurenceData: read, take and their per-instance forms all call the
 * inherited readSamples, and the lambda each passes stores the delivered array in the caller's
 * WarningOccurenceDataSeqHolder.
 */
package com.calnevel.cfl.IOData.Common.BasicATM.Misc;

// The project's IDL-generated layer: DCPS dataReader of WarningOccurenceData.
public final class WarningOccurenceDataDataReader extends DDS.DataReaderImpl<WarningOccurenceData> {
    public int read(WarningOccurenceDataSeqHolder s, DDS.SampleInfoSeqHolder i, int max, int ss, int vs, int is) {
        return readSamples(v -> s.value = v, i, max, DDS.HANDLE_NIL.value, ss, vs, is, false);
    }

    public int take(WarningOccurenceDataSeqHolder s, DDS.SampleInfoSeqHolder i, int max, int ss, int vs, int is) {
        // Identical to read except for the true flag.
        return readSamples(v -> s.value = v, i, max, DDS.HANDLE_NIL.value, ss, vs, is, true);
    }

    public int read_instance(WarningOccurenceDataSeqHolder s, DDS.SampleInfoSeqHolder i, int max, long h, int ss, int vs, int is) {
        // Passes h instead of HANDLE_NIL.
        return readSamples(v -> s.value = v, i, max, h, ss, vs, is, false);
    }

    public int take_instance(WarningOccurenceDataSeqHolder s, DDS.SampleInfoSeqHolder i, int max, long h, int ss, int vs, int is) {
        return readSamples(v -> s.value = v, i, max, h, ss, vs, is, true);
    }

    public int return_loan(WarningOccurenceDataSeqHolder s, DDS.SampleInfoSeqHolder i) {
        // return_loan does nothing with s or i and reports RETCODE_OK.
        return DDS.RETCODE_OK.value;
    }
}
