/*
 * Gives typed read and take calls for AdjacentATSUResponsibility samples. All four data calls pass
 * their arguments to the inherited readSamples, together with a lambda that stores the returned
 * array in the caller's AdjacentATSUResponsibilitySeqHolder, so the holder's value carries the
 * results.
 */
package com.fourflight.ffl.EDM.DPM.ASData.AdjacentATSUsSectionCategoryData;

// The project's IDL-generated layer: DCPS dataReader of AdjacentATSUResponsibility.
public final class AdjacentATSUResponsibilityDataReader extends DDS.DataReaderImpl<AdjacentATSUResponsibility> {
    /**
     * Reads all instances through DDS.HANDLE_NIL, with false as the last flag.
     */
    public int read(AdjacentATSUResponsibilitySeqHolder s, DDS.SampleInfoSeqHolder i, int max, int ss, int vs, int is) {
        return readSamples(v -> s.value = v, i, max, DDS.HANDLE_NIL.value, ss, vs, is, false);
    }

    /**
     * Identical to read except that the last flag is true.
     */
    public int take(AdjacentATSUResponsibilitySeqHolder s, DDS.SampleInfoSeqHolder i, int max, int ss, int vs, int is) {
        return readSamples(v -> s.value = v, i, max, DDS.HANDLE_NIL.value, ss, vs, is, true);
    }

    /**
     * Restricts the read to handle h; ss, vs and is pass through unchanged.
     */
    public int read_instance(AdjacentATSUResponsibilitySeqHolder s, DDS.SampleInfoSeqHolder i, int max, long h, int ss, int vs, int is) {
        return readSamples(v -> s.value = v, i, max, h, ss, vs, is, false);
    }

    public int take_instance(AdjacentATSUResponsibilitySeqHolder s, DDS.SampleInfoSeqHolder i, int max, long h, int ss, int vs, int is) {
        return readSamples(v -> s.value = v, i, max, h, ss, vs, is, true);
    }

    /**
     * Always returns RETCODE_OK and leaves the holders untouched.
     */
    public int return_loan(AdjacentATSUResponsibilitySeqHolder s, DDS.SampleInfoSeqHolder i) {
        return DDS.RETCODE_OK.value;
    }
}
