/*
 * Typed reader for AerodromeGroupData: every read and take variant delegates to readSamples, which
 * hands the sample array to a lambda storing it in the caller's AerodromeGroupDataSeqHolder.
 */
package com.calnevel.cfl.IOData.External.Airspace.Aerodromes;

// The project's IDL-generated layer: DCPS dataReader of AerodromeGroupData.
public final class AerodromeGroupDataDataReader extends DDS.DataReaderImpl<AerodromeGroupData> {
    public int read(AerodromeGroupDataSeqHolder s, DDS.SampleInfoSeqHolder i, int max, int ss, int vs, int is) {
        return readSamples(v -> s.value = v, i, max, DDS.HANDLE_NIL.value, ss, vs, is, false);
    }

    public int take(AerodromeGroupDataSeqHolder s, DDS.SampleInfoSeqHolder i, int max, int ss, int vs, int is) {
        // Identical to read except that the final flag is true.
        return readSamples(v -> s.value = v, i, max, DDS.HANDLE_NIL.value, ss, vs, is, true);
    }

    public int read_instance(AerodromeGroupDataSeqHolder s, DDS.SampleInfoSeqHolder i, int max, long h, int ss, int vs, int is) {
        // Instance variants forward the caller's handle h in place of HANDLE_NIL.
        return readSamples(v -> s.value = v, i, max, h, ss, vs, is, false);
    }

    public int take_instance(AerodromeGroupDataSeqHolder s, DDS.SampleInfoSeqHolder i, int max, long h, int ss, int vs, int is) {
        return readSamples(v -> s.value = v, i, max, h, ss, vs, is, true);
    }

    public int return_loan(AerodromeGroupDataSeqHolder s, DDS.SampleInfoSeqHolder i) {
        // Returns the OK code and leaves both holders untouched.
        return DDS.RETCODE_OK.value;
    }
}
