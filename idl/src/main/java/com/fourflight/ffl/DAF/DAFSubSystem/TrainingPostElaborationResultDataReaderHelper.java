package com.fourflight.ffl.DAF.DAFSubSystem;

// The project's IDL-generated layer: DCPS dataReaderHelper of TrainingPostElaborationResult.
public final class TrainingPostElaborationResultDataReaderHelper {
    private TrainingPostElaborationResultDataReaderHelper() {
    }

    public static TrainingPostElaborationResultDataReader narrow(DDS.DataReader r) {
        return (TrainingPostElaborationResultDataReader) r;
    }
}
