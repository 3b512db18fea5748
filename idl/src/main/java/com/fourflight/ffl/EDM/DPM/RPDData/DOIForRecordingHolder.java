package com.fourflight.ffl.EDM.DPM.RPDData;

// The project's IDL-generated layer: DCPS holder of DOIForRecording.
public final class DOIForRecordingHolder {
    public DOIForRecording value;

    public DOIForRecordingHolder() {
    }
}
