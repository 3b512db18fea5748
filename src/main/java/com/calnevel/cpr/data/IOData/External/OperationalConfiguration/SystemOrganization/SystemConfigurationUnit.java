/*
 * A named configuration unit holding a list of system partitions, in addition to the
 * responsibilities and OEs that the ConfigurationUnit superclass keeps. The constructor passes
 * those two lists up first, then stores the name and partitions unchanged, and the getters return
 * the same references.
 */
package com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.SystemConfUnitNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.OEReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.ResponsibilityReadOnlyInterface;

public class SystemConfigurationUnit extends ConfigurationUnit implements
		SystemConfigurationUnitReadOnlyInterface {
	
	private final SystemConfUnitNameReadOnlyInterface name;
	/**
	 * Assigned only in the constructor, which overwrites the null initializer, so a null value
	 * means null was passed in.
	 */
	private ReadOnlyList<SystemPartitionReadOnlyInterface> partitions = null;
	
	public SystemConfigurationUnit( 
			final ReadOnlyList<ResponsibilityReadOnlyInterface> resps, 
			final ReadOnlyList<OEReadOnlyInterface> OEs,
			final SystemConfUnitNameReadOnlyInterface name,
			final ReadOnlyList<SystemPartitionReadOnlyInterface> partitions){
		
		super(resps, OEs);
		
		this.name = name;
		this.partitions = partitions;
	}
			
	public SystemConfUnitNameReadOnlyInterface getName() {
		return name;
	}

	public ReadOnlyList<SystemPartitionReadOnlyInterface> getPartitions() {
		return partitions;
	}

}
