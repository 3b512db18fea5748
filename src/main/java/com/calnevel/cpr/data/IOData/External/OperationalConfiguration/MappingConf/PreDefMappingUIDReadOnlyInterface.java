/*
 * Read-only contract for the predefined mapping identifier: a mapping name plus a
 * qualification-area partition, comparable so that mappings can be ordered by it.
 */
package com.calnevel.cpr.data.IOData.External.OperationalConfiguration.MappingConf;

import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.MappingNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.QualificationAreaReadOnlyInterface;

public interface PreDefMappingUIDReadOnlyInterface extends
		Comparable<PreDefMappingUIDReadOnlyInterface> {
	public abstract MappingNameReadOnlyInterface getName();

	public abstract QualificationAreaReadOnlyInterface getMappingPartition();

}
