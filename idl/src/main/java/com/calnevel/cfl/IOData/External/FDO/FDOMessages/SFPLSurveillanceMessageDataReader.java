/*
 * Offers typed read and take for SFPLSurveillanceMessage samples, routing every call to
 * readSamples and relaying its int result unchanged, while the holder is filled through a lambda.
 */
package com.calnevel.cfl.IOData.External.FDO.FDOMessages;

// The project's IDL-generated layer: DCPS dataReader of SFPLSurveillanceMessage.
public final class SFPLSurveillanceMessageDataReader extends DDS.DataReaderImpl<SFPLSurveillanceMessage> {
    public int read(SFPLSurveillanceMessageSeqHolder s, DDS.SampleInfoSeqHolder i, int max, int ss, int vs, int is) {
        // Whole-reader read: HANDLE_NIL in place of an instance handle and false as the final
        // flag.
        return readSamples(v -> s.value = v, i, max, DDS.HANDLE_NIL.value, ss, vs, is, false);
    }

    public int take(SFPLSurveillanceMessageSeqHolder s, DDS.SampleInfoSeqHolder i, int max, int ss, int vs, int is) {
        return readSamples(v -> s.value = v, i, max, DDS.HANDLE_NIL.value, ss, vs, is, true);
    }

    public int read_instance(SFPLSurveillanceMessageSeqHolder s, DDS.SampleInfoSeqHolder i, int max, long h, int ss, int vs, int is) {
        return readSamples(v -> s.value = v, i, max, h, ss, vs, is, false);
    }

    public int take_instance(SFPLSurveillanceMessageSeqHolder s, DDS.SampleInfoSeqHolder i, int max, long h, int ss, int vs, int is) {
        // Per-instance take: the caller's handle h and a true final flag.
        return readSamples(v -> s.value = v, i, max, h, ss, vs, is, true);
    }

    public int return_loan(SFPLSurveillanceMessageSeqHolder s, DDS.SampleInfoSeqHolder i) {
        // Leaves s and i as they are.
        return DDS.RETCODE_OK.value;
    }
}
