/*
 * Ties InAdvanceMapping to its reader and writer classes; each factory override returns a new
 * instance per call.
 */
package com.calnevel.cfl.IOData.External.OperationalConfiguration.MappingConf;

// The project's IDL-generated layer: DCPS typeSupport of InAdvanceMapping.
public final class InAdvanceMappingTypeSupport extends DDS.TypeSupportImpl<InAdvanceMapping> {
    public InAdvanceMappingTypeSupport() {
        // The string matches the field's capitalised name Uid.
        super(InAdvanceMapping.class, "Uid");
    }

    @Override
    protected DDS.DataReaderImpl<InAdvanceMapping> createDataReader() {
        return new InAdvanceMappingDataReader();
    }

    @Override
    protected DDS.DataWriterImpl<InAdvanceMapping> createDataWriter() {
        return new InAdvanceMappingDataWriter();
    }
}
