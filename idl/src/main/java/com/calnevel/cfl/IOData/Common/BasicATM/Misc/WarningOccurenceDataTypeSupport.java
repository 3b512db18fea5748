/*
 * Registers WarningOccurenceData with the inherited type support and produces its concrete reader
 * and writer.
 */
package com.calnevel.cfl.IOData.Common.BasicATM.Misc;

// The project's IDL-generated layer: DCPS typeSupport of WarningOccurenceData.
public final class WarningOccurenceDataTypeSupport extends DDS.TypeSupportImpl<WarningOccurenceData> {
    public WarningOccurenceDataTypeSupport() {
        // Unlike the Indicators and FPMAlarm type supports, this one also passes the field name
        // warningId.
        super(WarningOccurenceData.class, "warningId");
    }

    @Override
    protected DDS.DataReaderImpl<WarningOccurenceData> createDataReader() {
        return new WarningOccurenceDataDataReader();
    }

    @Override
    protected DDS.DataWriterImpl<WarningOccurenceData> createDataWriter() {
        return new WarningOccurenceDataDataWriter();
    }
}
