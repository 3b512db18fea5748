/*
 * Adapts the generic sample reader to DatalinkDialoguesData holders. Each method forwards to
 * readSamples, passing a callback that stores the returned array in the holder's value field.
 */
package com.fourflight.ffl.AS.ASSubSystem.InternalASData.Common;

// The project's IDL-generated layer: DCPS dataReader of DatalinkDialoguesData.
public final class DatalinkDialoguesDataDataReader extends DDS.DataReaderImpl<DatalinkDialoguesData> {
    public int read(DatalinkDialoguesDataSeqHolder s, DDS.SampleInfoSeqHolder i, int max, int ss, int vs, int is) {
        return readSamples(v -> s.value = v, i, max, DDS.HANDLE_NIL.value, ss, vs, is, false);
    }

    public int take(DatalinkDialoguesDataSeqHolder s, DDS.SampleInfoSeqHolder i, int max, int ss, int vs, int is) {
        return readSamples(v -> s.value = v, i, max, DDS.HANDLE_NIL.value, ss, vs, is, true);
    }

    public int read_instance(DatalinkDialoguesDataSeqHolder s, DDS.SampleInfoSeqHolder i, int max, long h, int ss, int vs, int is) {
        return readSamples(v -> s.value = v, i, max, h, ss, vs, is, false);
    }

    public int take_instance(DatalinkDialoguesDataSeqHolder s, DDS.SampleInfoSeqHolder i, int max, long h, int ss, int vs, int is) {
        // Passes the caller's instance handle and a true flag. read_instance differs only by
        // passing false, and take differs only by using HANDLE_NIL.
        return readSamples(v -> s.value = v, i, max, h, ss, vs, is, true);
    }

    public int return_loan(DatalinkDialoguesDataSeqHolder s, DDS.SampleInfoSeqHolder i) {
        return DDS.RETCODE_OK.value;
    }
}
