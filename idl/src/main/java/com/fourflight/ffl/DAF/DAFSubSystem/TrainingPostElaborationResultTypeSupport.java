/*
 * Links TrainingPostElaborationResult to the DDS type-support base. It gives the superclass the
 * struct's class and overrides the factories so that readers and writers created through it have
 * the typed subclasses that the helper narrow cast expects.
 */
package com.fourflight.ffl.DAF.DAFSubSystem;

// The project's IDL-generated layer: DCPS typeSupport of TrainingPostElaborationResult.
public final class TrainingPostElaborationResultTypeSupport extends DDS.TypeSupportImpl<TrainingPostElaborationResult> {
    public TrainingPostElaborationResultTypeSupport() {
        super(TrainingPostElaborationResult.class);
    }

    @Override
    protected DDS.DataReaderImpl<TrainingPostElaborationResult> createDataReader() {
        return new TrainingPostElaborationResultDataReader();
    }

    @Override
    protected DDS.DataWriterImpl<TrainingPostElaborationResult> createDataWriter() {
        return new TrainingPostElaborationResultDataWriter();
    }
}
