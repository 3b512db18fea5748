/*
 * Read-only access to a list of system instances held by a collection wrapper.
 */
package com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

public interface SystemInstancesColReadOnlyInterface {

	ReadOnlyList<SystemInstanceReadOnlyInterface> getSystemInstances();

}
