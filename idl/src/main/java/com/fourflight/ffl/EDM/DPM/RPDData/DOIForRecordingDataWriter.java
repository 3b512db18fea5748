package com.fourflight.ffl.EDM.DPM.RPDData;

// The project's IDL-generated layer: DCPS dataWriter of DOIForRecording.
public final class DOIForRecordingDataWriter extends DDS.DataWriterImpl<DOIForRecording> {
    public int get_key_value(DOIForRecordingHolder h, long handle) {
        return getKeyValue(v -> h.value = v, handle);
    }
}
