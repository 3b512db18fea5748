/*
 * Read-only view of a Mapping that, unlike the base view, is Comparable to other mappings; Mapping
 * orders these by UID alone.
 */
package com.calnevel.cpr.data.IOData.External.OperationalConfiguration.MappingConf;

import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.MappingNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.MappingPartitionNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.RequestIdReadOnlyInterface;

public interface MappingReadOnlyInterface
	extends AbstractMappingReadOnlyInterface,
		Comparable<MappingReadOnlyInterface> {
	public MappingNameReadOnlyInterface getName();
	public MappingType getTheMappingType();
	public MappingPartitionNameReadOnlyInterface getUid(); // UID - Partition name (no origin, no kind)
	/**
	 * Not part of AbstractMappingReadOnlyInterface, so the request id is reached only through this
	 * view or the in-advance one.
	 */
	public RequestIdReadOnlyInterface getTheLatestRequestId();
}
