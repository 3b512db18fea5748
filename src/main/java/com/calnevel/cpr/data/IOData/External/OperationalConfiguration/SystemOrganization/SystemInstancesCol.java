/*
 * Holds the list of system instances passed to its constructor and returns the same list reference
 * through the read-only collection interface.
 */
package com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

public class SystemInstancesCol implements SystemInstancesColReadOnlyInterface {

	private ReadOnlyList<SystemInstanceReadOnlyInterface> systemInstances = null;
	
	public SystemInstancesCol(final ReadOnlyList<SystemInstanceReadOnlyInterface> SystemInstances){
		systemInstances = SystemInstances;
	}
	@Override
	public ReadOnlyList<SystemInstanceReadOnlyInterface> getSystemInstances() {
		return systemInstances;
	}

}
