/*
 * Registers DOIForRecording with the type-support base and supplies its concrete reader and
 * writer.
 */
package com.fourflight.ffl.EDM.DPM.RPDData;

// The project's IDL-generated layer: DCPS typeSupport of DOIForRecording.
public final class DOIForRecordingTypeSupport extends DDS.TypeSupportImpl<DOIForRecording> {
    public DOIForRecordingTypeSupport() {
        super(DOIForRecording.class);
    }

    @Override
    protected DDS.DataReaderImpl<DOIForRecording> createDataReader() {
        // Each call returns a new reader that exposes the typed read and take methods.
        return new DOIForRecordingDataReader();
    }

    @Override
    protected DDS.DataWriterImpl<DOIForRecording> createDataWriter() {
        return new DOIForRecordingDataWriter();
    }
}
