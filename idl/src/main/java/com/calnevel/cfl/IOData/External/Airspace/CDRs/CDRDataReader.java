/*
 * Typed reader for CDR samples: each method delegates to the inherited readSamples, whose lambda
 * puts the sample array into the caller's CDRSeqHolder.
 */
package com.calnevel.cfl.IOData.External.Airspace.CDRs;

// The project's IDL-generated layer: DCPS dataReader of CDR.
public final class CDRDataReader extends DDS.DataReaderImpl<CDR> {
    public int read(CDRSeqHolder s, DDS.SampleInfoSeqHolder i, int max, int ss, int vs, int is) {
        return readSamples(v -> s.value = v, i, max, DDS.HANDLE_NIL.value, ss, vs, is, false);
    }

    public int take(CDRSeqHolder s, DDS.SampleInfoSeqHolder i, int max, int ss, int vs, int is) {
        // take passes true as the final flag where read passes false; otherwise the calls match.
        return readSamples(v -> s.value = v, i, max, DDS.HANDLE_NIL.value, ss, vs, is, true);
    }

    public int read_instance(CDRSeqHolder s, DDS.SampleInfoSeqHolder i, int max, long h, int ss, int vs, int is) {
        // Forwards h rather than HANDLE_NIL.
        return readSamples(v -> s.value = v, i, max, h, ss, vs, is, false);
    }

    public int take_instance(CDRSeqHolder s, DDS.SampleInfoSeqHolder i, int max, long h, int ss, int vs, int is) {
        return readSamples(v -> s.value = v, i, max, h, ss, vs, is, true);
    }

    public int return_loan(CDRSeqHolder s, DDS.SampleInfoSeqHolder i) {
        // Returns OK without touching either holder.
        return DDS.RETCODE_OK.value;
    }
}
