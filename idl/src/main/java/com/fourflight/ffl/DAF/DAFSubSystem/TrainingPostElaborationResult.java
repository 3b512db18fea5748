package com.fourflight.ffl.DAF.DAFSubSystem;

// The project's IDL-generated layer: struct TrainingPostElaborationResult.
public final class TrainingPostElaborationResult {

    public TrainingPostElaborationResult() {
    }
}
