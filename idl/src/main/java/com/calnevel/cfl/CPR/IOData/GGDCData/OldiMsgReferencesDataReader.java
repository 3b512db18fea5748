/*
 * Typed reader for OldiMsgReferences samples: the four read and take forms all delegate to
 * readSamples and differ only in the handle they pass and in the final take flag.
 */
package com.calnevel.cfl.CPR.IOData.GGDCData;

// The project's IDL-generated layer: DCPS dataReader of OldiMsgReferences.
public final class OldiMsgReferencesDataReader extends DDS.DataReaderImpl<OldiMsgReferences> {
    public int read(OldiMsgReferencesSeqHolder s, DDS.SampleInfoSeqHolder i, int max, int ss, int vs, int is) {
        // The callback writes the sample array into s.value, so the caller reads results from the
        // holder, not from the int return code.
        return readSamples(v -> s.value = v, i, max, DDS.HANDLE_NIL.value, ss, vs, is, false);
    }

    public int take(OldiMsgReferencesSeqHolder s, DDS.SampleInfoSeqHolder i, int max, int ss, int vs, int is) {
        return readSamples(v -> s.value = v, i, max, DDS.HANDLE_NIL.value, ss, vs, is, true);
    }

    public int read_instance(OldiMsgReferencesSeqHolder s, DDS.SampleInfoSeqHolder i, int max, long h, int ss, int vs, int is) {
        return readSamples(v -> s.value = v, i, max, h, ss, vs, is, false);
    }

    public int take_instance(OldiMsgReferencesSeqHolder s, DDS.SampleInfoSeqHolder i, int max, long h, int ss, int vs, int is) {
        return readSamples(v -> s.value = v, i, max, h, ss, vs, is, true);
    }

    public int return_loan(OldiMsgReferencesSeqHolder s, DDS.SampleInfoSeqHolder i) {
        // Does nothing with either holder and always returns RETCODE_OK.
        return DDS.RETCODE_OK.value;
    }
}
