/*
 * Typed reader for FamiliesOfOperatorsWP that turns read, take and their instance forms into calls
 * on the base readSamples, whose array result is stored in the caller's seq holder.
 */
package com.fourflight.ffl.EDM.DPM.WPData.WPOperationalConfiguration_CategoryData;

// The project's IDL-generated layer: DCPS dataReader of FamiliesOfOperatorsWP.
public final class FamiliesOfOperatorsWPDataReader extends DDS.DataReaderImpl<FamiliesOfOperatorsWP> {
    public int read(FamiliesOfOperatorsWPSeqHolder s, DDS.SampleInfoSeqHolder i, int max, int ss, int vs, int is) {
        // No instance is chosen here, because HANDLE_NIL.value is passed, and the last argument is
        // false.
        return readSamples(v -> s.value = v, i, max, DDS.HANDLE_NIL.value, ss, vs, is, false);
    }

    public int take(FamiliesOfOperatorsWPSeqHolder s, DDS.SampleInfoSeqHolder i, int max, int ss, int vs, int is) {
        // The trailing true is the only change from read.
        return readSamples(v -> s.value = v, i, max, DDS.HANDLE_NIL.value, ss, vs, is, true);
    }

    public int read_instance(FamiliesOfOperatorsWPSeqHolder s, DDS.SampleInfoSeqHolder i, int max, long h, int ss, int vs, int is) {
        return readSamples(v -> s.value = v, i, max, h, ss, vs, is, false);
    }

    public int take_instance(FamiliesOfOperatorsWPSeqHolder s, DDS.SampleInfoSeqHolder i, int max, long h, int ss, int vs, int is) {
        // Example: take_instance(s, i, 2, h, ...) calls readSamples with 2, h and true.
        return readSamples(v -> s.value = v, i, max, h, ss, vs, is, true);
    }

    public int return_loan(FamiliesOfOperatorsWPSeqHolder s, DDS.SampleInfoSeqHolder i) {
        // Returns RETCODE_OK without using either holder.
        return DDS.RETCODE_OK.value;
    }
}
