/*
 * Ties Mapping to MappingDataReader and MappingDataWriter, returning a new one from each factory
 * call.
 */
package com.calnevel.cfl.IOData.External.OperationalConfiguration.MappingConf;

// The project's IDL-generated layer: DCPS typeSupport of Mapping.
public final class MappingTypeSupport extends DDS.TypeSupportImpl<Mapping> {
    public MappingTypeSupport() {
        // Names Uid, the String field of Mapping, after the class.
        super(Mapping.class, "Uid");
    }

    @Override
    protected DDS.DataReaderImpl<Mapping> createDataReader() {
        return new MappingDataReader();
    }

    @Override
    protected DDS.DataWriterImpl<Mapping> createDataWriter() {
        return new MappingDataWriter();
    }
}
