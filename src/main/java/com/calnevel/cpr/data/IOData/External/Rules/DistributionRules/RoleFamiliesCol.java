/*
 * Wraps the list of role families behind a read-only interface. The constructor stores the list
 * and the getter returns that same reference unchanged.
 */
package com.calnevel.cpr.data.IOData.External.Rules.DistributionRules;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

public class RoleFamiliesCol implements RoleFamiliesColReadOnlyInterface
{
	/**
	 * Set in the constructor; null stays only if the caller passes null.
	 */
	private ReadOnlyList<RoleFamilyReadOnlyInterface> roleFamilies = null;

	public RoleFamiliesCol(ReadOnlyList<RoleFamilyReadOnlyInterface> roleFamilies)
	{
		this.roleFamilies = roleFamilies;
	}

	@Override
	public ReadOnlyList<RoleFamilyReadOnlyInterface> getRoleFamilies()
	{

		return roleFamilies;
	}
}
