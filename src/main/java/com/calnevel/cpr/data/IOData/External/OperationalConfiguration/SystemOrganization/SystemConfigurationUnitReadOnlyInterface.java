/*
 * Read-only view of a system configuration unit, adding its name and system partitions to what
 * ConfigurationUnitReadOnlyInterface exposes.
 */
package com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.SystemConfUnitNameReadOnlyInterface;

public interface SystemConfigurationUnitReadOnlyInterface extends
		ConfigurationUnitReadOnlyInterface {
	
	SystemConfUnitNameReadOnlyInterface getName();	

	ReadOnlyList<SystemPartitionReadOnlyInterface> getPartitions();

}
