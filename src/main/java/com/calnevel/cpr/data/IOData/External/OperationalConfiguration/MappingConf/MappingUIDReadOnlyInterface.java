/*
 * Read-only view of a mapping UID, Comparable to other UIDs; MappingUID orders these by name, then
 * kind, then partition.
 */
package com.calnevel.cpr.data.IOData.External.OperationalConfiguration.MappingConf;

import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.ATSUNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.MappingNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.MappingPartitionNameReadOnlyInterface;

public interface MappingUIDReadOnlyInterface
	extends Comparable<MappingUIDReadOnlyInterface>{
	public abstract MappingNameReadOnlyInterface getName();
	
	public abstract MappingOrigin getKind();
	
	public abstract MappingPartitionNameReadOnlyInterface getMappingPartition();
	
	/**
	 * MappingUID leaves the unit out of both comparison and equality, so this value has no effect
	 * on ordering.
	 */
	public abstract ATSUNameReadOnlyInterface getConfUnit();
}
