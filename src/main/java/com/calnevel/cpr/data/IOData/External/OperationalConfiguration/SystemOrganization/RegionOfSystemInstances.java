/*
 * A named region grouping a list of system instances; both values are fixed at construction and
 * returned as given. The region name is the lookup key and the only basis for ordering regions.
 */
package com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.RegionNameReadOnlyInterface;

public class RegionOfSystemInstances implements RegionOfSystemInstancesReadOnlyInterface {

	private final RegionNameReadOnlyInterface name;
	private ReadOnlyList<SystemInstanceReadOnlyInterface> systemInstances = null;
	
	public RegionOfSystemInstances(final RegionNameReadOnlyInterface name, 
			                       final ReadOnlyList<SystemInstanceReadOnlyInterface> systemInstances) {
		this.name = name;
		this.systemInstances = systemInstances;
	}	
	
	@Override
	public RegionNameReadOnlyInterface getName() {
		return this.name;
	}

	@Override
	public ReadOnlyList<SystemInstanceReadOnlyInterface> getSystemInstances() {
		return systemInstances;
	}

	@Override
	public RegionNameReadOnlyInterface getKey() {
		return getName();
	}

	@Override
	public int compareTo(RegionOfSystemInstancesReadOnlyInterface o) {
		// Only the name comparison sets the result, so two regions with equal names compare as 0
		// whatever instances they hold. A null argument throws NullPointerException when its name
		// is read.
		int result = 0;
		final RegionOfSystemInstancesReadOnlyInterface comparable = o;
		if (result == 0) {
			result = name.compareTo(comparable.getName());
		}
		return result;
	}	
	
}
