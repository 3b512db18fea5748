/*
 * Typed reader for ATSUResponsibility that delegates every sample access to readSamples and hands
 * the resulting array to the caller through ATSUResponsibilitySeqHolder.
 */
package com.fourflight.ffl.EDM.DPM.WPData.WPDataLink_Category_Data;

// The project's IDL-generated layer: DCPS dataReader of ATSUResponsibility.
public final class ATSUResponsibilityDataReader extends DDS.DataReaderImpl<ATSUResponsibility> {
    public int read(ATSUResponsibilitySeqHolder s, DDS.SampleInfoSeqHolder i, int max, int ss, int vs, int is) {
        // HANDLE_NIL.value means no single instance is selected, and false is the read form of the
        // last argument.
        return readSamples(v -> s.value = v, i, max, DDS.HANDLE_NIL.value, ss, vs, is, false);
    }

    public int take(ATSUResponsibilitySeqHolder s, DDS.SampleInfoSeqHolder i, int max, int ss, int vs, int is) {
        // Differs from read only by the final true.
        return readSamples(v -> s.value = v, i, max, DDS.HANDLE_NIL.value, ss, vs, is, true);
    }

    public int read_instance(ATSUResponsibilitySeqHolder s, DDS.SampleInfoSeqHolder i, int max, long h, int ss, int vs, int is) {
        // Selects instance h and keeps the read form of the last argument.
        return readSamples(v -> s.value = v, i, max, h, ss, vs, is, false);
    }

    public int take_instance(ATSUResponsibilitySeqHolder s, DDS.SampleInfoSeqHolder i, int max, long h, int ss, int vs, int is) {
        return readSamples(v -> s.value = v, i, max, h, ss, vs, is, true);
    }

    public int return_loan(ATSUResponsibilitySeqHolder s, DDS.SampleInfoSeqHolder i) {
        // Returns RETCODE_OK without using its arguments.
        return DDS.RETCODE_OK.value;
    }
}
