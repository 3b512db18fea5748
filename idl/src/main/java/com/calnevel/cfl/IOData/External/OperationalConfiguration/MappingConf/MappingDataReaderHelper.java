package com.calnevel.cfl.IOData.External.OperationalConfiguration.MappingConf;

// The project's IDL-generated layer: DCPS dataReaderHelper of Mapping.
public final class MappingDataReaderHelper {
    private MappingDataReaderHelper() {
    }

    public static MappingDataReader narrow(DDS.DataReader r) {
        return (MappingDataReader) r;
    }
}
