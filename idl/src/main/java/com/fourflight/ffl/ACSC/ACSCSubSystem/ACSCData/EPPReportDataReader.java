/*
 * Adapts the generic sample reader to EPPReport holders. Every method hands readSamples a callback
 * that writes the resulting array into the sequence holder's value.
 */
package com.fourflight.ffl.ACSC.ACSCSubSystem.ACSCData;

// The project's IDL-generated layer: DCPS dataReader of EPPReport.
public final class EPPReportDataReader extends DDS.DataReaderImpl<EPPReport> {
    public int read(EPPReportSeqHolder s, DDS.SampleInfoSeqHolder i, int max, int ss, int vs, int is) {
        return readSamples(v -> s.value = v, i, max, DDS.HANDLE_NIL.value, ss, vs, is, false);
    }

    public int take(EPPReportSeqHolder s, DDS.SampleInfoSeqHolder i, int max, int ss, int vs, int is) {
        // This call matches read except for the final true flag; the instance variants pass a
        // caller handle instead of HANDLE_NIL.
        return readSamples(v -> s.value = v, i, max, DDS.HANDLE_NIL.value, ss, vs, is, true);
    }

    public int read_instance(EPPReportSeqHolder s, DDS.SampleInfoSeqHolder i, int max, long h, int ss, int vs, int is) {
        return readSamples(v -> s.value = v, i, max, h, ss, vs, is, false);
    }

    public int take_instance(EPPReportSeqHolder s, DDS.SampleInfoSeqHolder i, int max, long h, int ss, int vs, int is) {
        return readSamples(v -> s.value = v, i, max, h, ss, vs, is, true);
    }

    public int return_loan(EPPReportSeqHolder s, DDS.SampleInfoSeqHolder i) {
        // Reports OK without touching either holder.
        return DDS.RETCODE_OK.value;
    }
}
