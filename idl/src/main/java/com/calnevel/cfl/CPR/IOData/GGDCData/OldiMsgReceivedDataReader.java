/*
 * Typed reader for OldiMsgReceived samples: each public method forwards to readSamples, with a
 * lambda that fills the caller's seq holder and with the handle and take flag chosen per method.
 */
package com.calnevel.cfl.CPR.IOData.GGDCData;

// The project's IDL-generated layer: DCPS dataReader of OldiMsgReceived.
public final class OldiMsgReceivedDataReader extends DDS.DataReaderImpl<OldiMsgReceived> {
    public int read(OldiMsgReceivedSeqHolder s, DDS.SampleInfoSeqHolder i, int max, int ss, int vs, int is) {
        // Plain read covers all instances, so HANDLE_NIL stands where the instance variants pass
        // h.
        return readSamples(v -> s.value = v, i, max, DDS.HANDLE_NIL.value, ss, vs, is, false);
    }

    public int take(OldiMsgReceivedSeqHolder s, DDS.SampleInfoSeqHolder i, int max, int ss, int vs, int is) {
        return readSamples(v -> s.value = v, i, max, DDS.HANDLE_NIL.value, ss, vs, is, true);
    }

    public int read_instance(OldiMsgReceivedSeqHolder s, DDS.SampleInfoSeqHolder i, int max, long h, int ss, int vs, int is) {
        return readSamples(v -> s.value = v, i, max, h, ss, vs, is, false);
    }

    public int take_instance(OldiMsgReceivedSeqHolder s, DDS.SampleInfoSeqHolder i, int max, long h, int ss, int vs, int is) {
        return readSamples(v -> s.value = v, i, max, h, ss, vs, is, true);
    }

    public int return_loan(OldiMsgReceivedSeqHolder s, DDS.SampleInfoSeqHolder i) {
        // Both holders are left untouched; the result is always RETCODE_OK.
        return DDS.RETCODE_OK.value;
    }
}
