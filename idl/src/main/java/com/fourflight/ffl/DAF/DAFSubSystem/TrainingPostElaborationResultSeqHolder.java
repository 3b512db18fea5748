package com.fourflight.ffl.DAF.DAFSubSystem;

// The project's IDL-generated layer: DCPS seqHolder of TrainingPostElaborationResult.
public final class TrainingPostElaborationResultSeqHolder {
    public TrainingPostElaborationResult[] value;

    public TrainingPostElaborationResultSeqHolder() {
    }
}
