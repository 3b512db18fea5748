package com.fourflight.ffl.EDM.DPM.RPDData;

// The project's IDL-generated layer: DCPS seqHolder of DOIForRecording.
public final class DOIForRecordingSeqHolder {
    public DOIForRecording[] value;

    public DOIForRecordingSeqHolder() {
    }
}
