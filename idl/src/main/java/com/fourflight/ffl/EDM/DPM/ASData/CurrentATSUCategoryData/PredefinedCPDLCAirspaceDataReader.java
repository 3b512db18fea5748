/*
 * Typed reader for PredefinedCPDLCAirspace. The four access methods differ only in the instance
 * handle and the final boolean they pass to readSamples, and each result array lands in s.value.
 */
package com.fourflight.ffl.EDM.DPM.ASData.CurrentATSUCategoryData;

// The project's IDL-generated layer: DCPS dataReader of PredefinedCPDLCAirspace.
public final class PredefinedCPDLCAirspaceDataReader extends DDS.DataReaderImpl<PredefinedCPDLCAirspace> {
    public int read(PredefinedCPDLCAirspaceSeqHolder s, DDS.SampleInfoSeqHolder i, int max, int ss, int vs, int is) {
        // max, ss, vs and is go to readSamples unchanged, and this class adds no check of its own.
        return readSamples(v -> s.value = v, i, max, DDS.HANDLE_NIL.value, ss, vs, is, false);
    }

    public int take(PredefinedCPDLCAirspaceSeqHolder s, DDS.SampleInfoSeqHolder i, int max, int ss, int vs, int is) {
        // Passes true as the last argument, the one change from read.
        return readSamples(v -> s.value = v, i, max, DDS.HANDLE_NIL.value, ss, vs, is, true);
    }

    public int read_instance(PredefinedCPDLCAirspaceSeqHolder s, DDS.SampleInfoSeqHolder i, int max, long h, int ss, int vs, int is) {
        return readSamples(v -> s.value = v, i, max, h, ss, vs, is, false);
    }

    public int take_instance(PredefinedCPDLCAirspaceSeqHolder s, DDS.SampleInfoSeqHolder i, int max, long h, int ss, int vs, int is) {
        // Example: take_instance(s, i, 5, h, ss, vs, is) becomes readSamples(callback, i, 5, h,
        // ss, vs, is, true).
        return readSamples(v -> s.value = v, i, max, h, ss, vs, is, true);
    }

    public int return_loan(PredefinedCPDLCAirspaceSeqHolder s, DDS.SampleInfoSeqHolder i) {
        // Always succeeds and leaves both holders as they are.
        return DDS.RETCODE_OK.value;
    }
}
