/*
 * Read-only access to the single region held by a region collection wrapper.
 */
package com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization;

public interface RegionOfSystemInstancesColReadOnlyInterface {

	RegionOfSystemInstancesReadOnlyInterface getRegionOfSystemInstances();
	
}
