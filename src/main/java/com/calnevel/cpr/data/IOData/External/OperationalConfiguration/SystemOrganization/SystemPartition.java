/*
 * A mapping partition with no fields of its own: the constructor forwards the name,
 * responsibilities and OEs to MappingPartition, and ordering uses the inherited comparison. Its
 * lookup key is the partition name.
 */
package com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.MappingPartitionNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.OEReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.ResponsibilityReadOnlyInterface;

public class SystemPartition extends MappingPartition implements SystemPartitionReadOnlyInterface {
	
	public SystemPartition(final MappingPartitionNameReadOnlyInterface partitionName, 
			final ReadOnlyList<ResponsibilityReadOnlyInterface> resps, 
			final ReadOnlyList<OEReadOnlyInterface> OEs) {
		
		super(partitionName, resps, OEs);
		
	}

	@Override
	public MappingPartitionNameReadOnlyInterface getKey() {
		return getPartitionName();
	}
	
	/**
	 * Only delegates, so SystemPartition orders the same way as QualificationArea, which also
	 * calls the MappingPartition comparison.
	 */
	@Override
	public int compareTo(MappingPartitionReadOnlyInterface o) {
		return super.compareTo(o);
	}	
}
