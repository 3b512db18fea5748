/*
 * Typed reader for DOIForRecording. Each access method is one readSamples call whose handle and
 * final flag choose between read or take, for all instances or for one.
 */
package com.fourflight.ffl.EDM.DPM.RPDData;

// The project's IDL-generated layer: DCPS dataReader of DOIForRecording.
public final class DOIForRecordingDataReader extends DDS.DataReaderImpl<DOIForRecording> {
    public int read(DOIForRecordingSeqHolder s, DDS.SampleInfoSeqHolder i, int max, int ss, int vs, int is) {
        // The holder s is filled by the callback rather than by a return value, and the return
        // value is the status code.
        return readSamples(v -> s.value = v, i, max, DDS.HANDLE_NIL.value, ss, vs, is, false);
    }

    public int take(DOIForRecordingSeqHolder s, DDS.SampleInfoSeqHolder i, int max, int ss, int vs, int is) {
        // Same as read except that the final flag is true.
        return readSamples(v -> s.value = v, i, max, DDS.HANDLE_NIL.value, ss, vs, is, true);
    }

    public int read_instance(DOIForRecordingSeqHolder s, DDS.SampleInfoSeqHolder i, int max, long h, int ss, int vs, int is) {
        return readSamples(v -> s.value = v, i, max, h, ss, vs, is, false);
    }

    public int take_instance(DOIForRecordingSeqHolder s, DDS.SampleInfoSeqHolder i, int max, long h, int ss, int vs, int is) {
        // Example: take_instance(s, i, 3, h, ...) calls readSamples with 3, h and true.
        return readSamples(v -> s.value = v, i, max, h, ss, vs, is, true);
    }

    public int return_loan(DOIForRecordingSeqHolder s, DDS.SampleInfoSeqHolder i) {
        return DDS.RETCODE_OK.value;
    }
}
