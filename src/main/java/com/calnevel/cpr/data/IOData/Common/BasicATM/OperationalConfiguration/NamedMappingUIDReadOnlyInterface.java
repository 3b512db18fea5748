package com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration;

/** NamedMappingUID interface (ReadOnly) */
public interface NamedMappingUIDReadOnlyInterface extends Comparable<NamedMappingUIDReadOnlyInterface> {

    /**
     * Get the value of qualArea-field
     * @return qualArea The value of the qualArea field
     */
    MappingPartitionNameReadOnlyInterface getQualArea();

    /**
     * Get the value of name-field
     * @return name The value of the name field
     */
    MappingNameReadOnlyInterface getName();


} // end of interface
