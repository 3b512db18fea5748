package com.calnevel.IODataFactory.cfl.IOData.Common.BasicATM.OperationalConfiguration;

// The project's IDL-generated layer: factory of OptMappingPartitionName.
public final class OptMappingPartitionNameFactory {
    private OptMappingPartitionNameFactory() {
    }

    /** @return a new, fully initialised OptMappingPartitionName */
    public static com.calnevel.cfl.IOData.Common.BasicATM.OperationalConfiguration.OptMappingPartitionName create() {
        return new com.calnevel.cfl.IOData.Common.BasicATM.OperationalConfiguration.OptMappingPartitionName();
    }
}
