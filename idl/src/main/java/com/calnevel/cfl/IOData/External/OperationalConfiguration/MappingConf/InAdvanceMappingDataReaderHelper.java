package com.calnevel.cfl.IOData.External.OperationalConfiguration.MappingConf;

// The project's IDL-generated layer: DCPS dataReaderHelper of InAdvanceMapping.
public final class InAdvanceMappingDataReaderHelper {
    private InAdvanceMappingDataReaderHelper() {
    }

    public static InAdvanceMappingDataReader narrow(DDS.DataReader r) {
        return (InAdvanceMappingDataReader) r;
    }
}
