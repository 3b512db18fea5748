/*
 * Wraps the table of roles used for distribution, a list of RoleForDistribution entries, behind a
 * read-only interface. The list is stored at construction and returned as is.
 */
package com.calnevel.cpr.data.IOData.External.Rules.DistributionRules;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

public class RoleCorrespondenceTableCol  implements RoleCorrespondenceTableColReadOnlyInterface
{
	/**
	 * Assigned once by the constructor and returned without copying.
	 */
	private ReadOnlyList<RoleForDistributionReadOnlyInterface> tableOfDistributedRoles = null;

	public RoleCorrespondenceTableCol(ReadOnlyList<RoleForDistributionReadOnlyInterface> tableOfDistributedRoles) 
	{
		this.tableOfDistributedRoles =  tableOfDistributedRoles;		
	}

	@Override
	public ReadOnlyList<RoleForDistributionReadOnlyInterface> getTableOfDistributedRoles() 
	{
		return this.tableOfDistributedRoles;
	}		
}
