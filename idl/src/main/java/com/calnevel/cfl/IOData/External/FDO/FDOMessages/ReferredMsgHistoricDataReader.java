/*
 * Typed reader for ReferredMsgHistoric; the four access methods pass their arguments straight to
 * readSamples, choosing HANDLE_NIL or the caller's handle and a false or true last flag.
 */
package com.calnevel.cfl.IOData.External.FDO.FDOMessages;

// The project's IDL-generated layer: DCPS dataReader of ReferredMsgHistoric.
public final class ReferredMsgHistoricDataReader extends DDS.DataReaderImpl<ReferredMsgHistoric> {
    public int read(ReferredMsgHistoricSeqHolder s, DDS.SampleInfoSeqHolder i, int max, int ss, int vs, int is) {
        // The holder is filled by the lambda, so s.value holds whatever array readSamples hands to
        // it.
        return readSamples(v -> s.value = v, i, max, DDS.HANDLE_NIL.value, ss, vs, is, false);
    }

    public int take(ReferredMsgHistoricSeqHolder s, DDS.SampleInfoSeqHolder i, int max, int ss, int vs, int is) {
        return readSamples(v -> s.value = v, i, max, DDS.HANDLE_NIL.value, ss, vs, is, true);
    }

    public int read_instance(ReferredMsgHistoricSeqHolder s, DDS.SampleInfoSeqHolder i, int max, long h, int ss, int vs, int is) {
        return readSamples(v -> s.value = v, i, max, h, ss, vs, is, false);
    }

    public int take_instance(ReferredMsgHistoricSeqHolder s, DDS.SampleInfoSeqHolder i, int max, long h, int ss, int vs, int is) {
        return readSamples(v -> s.value = v, i, max, h, ss, vs, is, true);
    }

    public int return_loan(ReferredMsgHistoricSeqHolder s, DDS.SampleInfoSeqHolder i) {
        // Does nothing with s or i and always reports RETCODE_OK.
        return DDS.RETCODE_OK.value;
    }
}
