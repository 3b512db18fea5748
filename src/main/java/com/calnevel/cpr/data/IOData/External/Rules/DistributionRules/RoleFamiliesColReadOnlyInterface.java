/*
 * Read-only access to the list of role families.
 */
package com.calnevel.cpr.data.IOData.External.Rules.DistributionRules;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

public interface RoleFamiliesColReadOnlyInterface
{
	/**
	 * 
	 * @return ReadOnlyList<RoleFamilyReadOnlyInterface> roleFamilies
	 */
	public ReadOnlyList<RoleFamilyReadOnlyInterface> getRoleFamilies();
}
