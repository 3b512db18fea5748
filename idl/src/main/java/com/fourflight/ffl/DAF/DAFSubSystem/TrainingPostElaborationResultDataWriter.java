package com.fourflight.ffl.DAF.DAFSubSystem;

// The project's IDL-generated layer: DCPS dataWriter of TrainingPostElaborationResult.
public final class TrainingPostElaborationResultDataWriter extends DDS.DataWriterImpl<TrainingPostElaborationResult> {
    public int get_key_value(TrainingPostElaborationResultHolder h, long handle) {
        return getKeyValue(v -> h.value = v, handle);
    }
}
