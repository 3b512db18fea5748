/*
 * Read-only view of a region: its name, which is also its key, and its system instances, with
 * regions ordered among themselves.
 */
package com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.common.DataWithKey;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.RegionNameReadOnlyInterface;

public interface RegionOfSystemInstancesReadOnlyInterface extends
		DataWithKey<RegionNameReadOnlyInterface>,
		Comparable<RegionOfSystemInstancesReadOnlyInterface> {

	/**
	 * Implicitly public static final, and shared by all implementations.
	 */
	static short MAX_SI_IN_REGION = 10;
	
	RegionNameReadOnlyInterface getName();
	
	ReadOnlyList<SystemInstanceReadOnlyInterface> getSystemInstances();

}
