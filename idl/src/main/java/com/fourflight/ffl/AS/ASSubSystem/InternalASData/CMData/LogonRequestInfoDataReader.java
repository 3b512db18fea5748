/*
 * Adapts the generic sample reader to LogonRequestInfo holders. Each method delegates to
 * readSamples with a callback that places the returned array in the holder's value.
 */
package com.fourflight.ffl.AS.ASSubSystem.InternalASData.CMData;

// The project's IDL-generated layer: DCPS dataReader of LogonRequestInfo.
public final class LogonRequestInfoDataReader extends DDS.DataReaderImpl<LogonRequestInfo> {
    public int read(LogonRequestInfoSeqHolder s, DDS.SampleInfoSeqHolder i, int max, int ss, int vs, int is) {
        // Non-instance variants pass HANDLE_NIL. The last argument is false for the read forms and
        // true for the take forms, which is all that separates them.
        return readSamples(v -> s.value = v, i, max, DDS.HANDLE_NIL.value, ss, vs, is, false);
    }

    public int take(LogonRequestInfoSeqHolder s, DDS.SampleInfoSeqHolder i, int max, int ss, int vs, int is) {
        return readSamples(v -> s.value = v, i, max, DDS.HANDLE_NIL.value, ss, vs, is, true);
    }

    public int read_instance(LogonRequestInfoSeqHolder s, DDS.SampleInfoSeqHolder i, int max, long h, int ss, int vs, int is) {
        return readSamples(v -> s.value = v, i, max, h, ss, vs, is, false);
    }

    public int take_instance(LogonRequestInfoSeqHolder s, DDS.SampleInfoSeqHolder i, int max, long h, int ss, int vs, int is) {
        return readSamples(v -> s.value = v, i, max, h, ss, vs, is, true);
    }

    public int return_loan(LogonRequestInfoSeqHolder s, DDS.SampleInfoSeqHolder i) {
        return DDS.RETCODE_OK.value;
    }
}
