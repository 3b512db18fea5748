package com.fourflight.ffl.DAF.DAFSubSystem;

// The project's IDL-generated layer: DCPS holder of TrainingPostElaborationResult.
public final class TrainingPostElaborationResultHolder {
    public TrainingPostElaborationResult value;

    public TrainingPostElaborationResultHolder() {
    }
}
