/*
 * Type support for GMTable over DDS.TypeSupportImpl, creating the typed GMTable reader and writer.
 */
package com.calnevel.cfl.CPR.IOData.FPMData;

// The project's IDL-generated layer: DCPS typeSupport of GMTable.
public final class GMTableTypeSupport extends DDS.TypeSupportImpl<GMTable> {
    public GMTableTypeSupport() {
        super(GMTable.class);
    }

    @Override
    protected DDS.DataReaderImpl<GMTable> createDataReader() {
        // Each call builds a new reader.
        return new GMTableDataReader();
    }

    @Override
    protected DDS.DataWriterImpl<GMTable> createDataWriter() {
        return new GMTableDataWriter();
    }
}
