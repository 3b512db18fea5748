/*
 * Wraps one region of system instances, set once in the constructor, and exposes it through the
 * read-only collection interface; it holds a single region reference, not a list.
 */
package com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization;

public class RegionOfSystemInstancesCol implements
		RegionOfSystemInstancesColReadOnlyInterface {

	private final RegionOfSystemInstancesReadOnlyInterface regionOfSystemInstances;
	
	public RegionOfSystemInstancesCol(final RegionOfSystemInstancesReadOnlyInterface regionOfSystemInstances){
		this.regionOfSystemInstances = regionOfSystemInstances; 
	}
	
	@Override
	public RegionOfSystemInstancesReadOnlyInterface getRegionOfSystemInstances() {
		return regionOfSystemInstances;
	}
}
