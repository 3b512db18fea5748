package com.fourflight.ffl.EDM.DPM.RPDData;

// The project's IDL-generated layer: struct DOIForRecording.
public final class DOIForRecording {

    public DOIForRecording() {
    }
}
