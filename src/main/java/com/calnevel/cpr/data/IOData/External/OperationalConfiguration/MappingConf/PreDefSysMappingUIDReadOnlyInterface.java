/*
 * Read-only contract for the predefined system mapping identifier: a mapping name plus a system
 * partition, comparable so that system mappings can be ordered by it.
 */
package com.calnevel.cpr.data.IOData.External.OperationalConfiguration.MappingConf;

import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.MappingNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.SystemPartitionReadOnlyInterface;

public interface PreDefSysMappingUIDReadOnlyInterface extends
		Comparable<PreDefSysMappingUIDReadOnlyInterface> {

	public abstract MappingNameReadOnlyInterface getName();

	public abstract SystemPartitionReadOnlyInterface getMappingPartition();

}
