/*
 * Read-only access to the table of roles used for distribution.
 */
package com.calnevel.cpr.data.IOData.External.Rules.DistributionRules;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

public interface RoleCorrespondenceTableColReadOnlyInterface
{
	/**
	 * 
	 * @return ReadOnlyList<RoleForDistributionReadOnlyInterface> tableOfDistributedRoles
	 */
	public ReadOnlyList<RoleForDistributionReadOnlyInterface> getTableOfDistributedRoles();

}
