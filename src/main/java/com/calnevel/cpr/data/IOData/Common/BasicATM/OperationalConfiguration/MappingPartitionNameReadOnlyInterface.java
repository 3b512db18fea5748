/*
 * Comparable partition-name view; MAX_LENGTH is a declared bound that MappingPartitionName does
 * not check.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration;

public interface MappingPartitionNameReadOnlyInterface extends Comparable<MappingPartitionNameReadOnlyInterface> {

    short MAX_LENGTH = 10;

    String getDesignator();
}
