/*
 * Typed reader for LPFunctionStatus. Every access method forwards to the base readSamples, which
 * passes the sample array back through a callback that stores it in the caller's seq holder.
 */
package com.fourflight.ffl.EDM.DPM.ASData.CurrentATSUCategoryData;

// The project's IDL-generated layer: DCPS dataReader of LPFunctionStatus.
public final class LPFunctionStatusDataReader extends DDS.DataReaderImpl<LPFunctionStatus> {
    public int read(LPFunctionStatusSeqHolder s, DDS.SampleInfoSeqHolder i, int max, int ss, int vs, int is) {
        // HANDLE_NIL leaves the instance unrestricted. The final false marks a read, whereas take
        // passes true.
        return readSamples(v -> s.value = v, i, max, DDS.HANDLE_NIL.value, ss, vs, is, false);
    }

    public int take(LPFunctionStatusSeqHolder s, DDS.SampleInfoSeqHolder i, int max, int ss, int vs, int is) {
        return readSamples(v -> s.value = v, i, max, DDS.HANDLE_NIL.value, ss, vs, is, true);
    }

    public int read_instance(LPFunctionStatusSeqHolder s, DDS.SampleInfoSeqHolder i, int max, long h, int ss, int vs, int is) {
        // Works like read but is limited to the instance with handle h.
        return readSamples(v -> s.value = v, i, max, h, ss, vs, is, false);
    }

    public int take_instance(LPFunctionStatusSeqHolder s, DDS.SampleInfoSeqHolder i, int max, long h, int ss, int vs, int is) {
        return readSamples(v -> s.value = v, i, max, h, ss, vs, is, true);
    }

    public int return_loan(LPFunctionStatusSeqHolder s, DDS.SampleInfoSeqHolder i) {
        // Returns RETCODE_OK without using s or i.
        return DDS.RETCODE_OK.value;
    }
}
