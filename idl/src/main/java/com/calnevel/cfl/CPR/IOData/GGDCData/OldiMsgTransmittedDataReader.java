/*
 * Typed reader for OldiMsgTransmitted samples: each method delegates to readSamples, and a lambda
 * stores the returned array in the caller's seq holder instead of returning it directly.
 */
package com.calnevel.cfl.CPR.IOData.GGDCData;

// The project's IDL-generated layer: DCPS dataReader of OldiMsgTransmitted.
public final class OldiMsgTransmittedDataReader extends DDS.DataReaderImpl<OldiMsgTransmitted> {
    public int read(OldiMsgTransmittedSeqHolder s, DDS.SampleInfoSeqHolder i, int max, int ss, int vs, int is) {
        return readSamples(v -> s.value = v, i, max, DDS.HANDLE_NIL.value, ss, vs, is, false);
    }

    public int take(OldiMsgTransmittedSeqHolder s, DDS.SampleInfoSeqHolder i, int max, int ss, int vs, int is) {
        return readSamples(v -> s.value = v, i, max, DDS.HANDLE_NIL.value, ss, vs, is, true);
    }

    public int read_instance(OldiMsgTransmittedSeqHolder s, DDS.SampleInfoSeqHolder i, int max, long h, int ss, int vs, int is) {
        // Instance variants pass the caller's handle h in place of HANDLE_NIL and otherwise match
        // read and take.
        return readSamples(v -> s.value = v, i, max, h, ss, vs, is, false);
    }

    public int take_instance(OldiMsgTransmittedSeqHolder s, DDS.SampleInfoSeqHolder i, int max, long h, int ss, int vs, int is) {
        return readSamples(v -> s.value = v, i, max, h, ss, vs, is, true);
    }

    public int return_loan(OldiMsgTransmittedSeqHolder s, DDS.SampleInfoSeqHolder i) {
        // Ignores its arguments and always reports RETCODE_OK.
        return DDS.RETCODE_OK.value;
    }
}
