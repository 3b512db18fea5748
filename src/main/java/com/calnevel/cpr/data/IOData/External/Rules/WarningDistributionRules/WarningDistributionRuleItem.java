/*
 * One entry of a warning distribution rule: the roles and role families it serves, plus
 * kind-specific data that holds either an SFPL rule or a list of environment rules. All three
 * references come from the constructor and are returned as stored. No getter checks them for null.
 */
package com.calnevel.cpr.data.IOData.External.Rules.WarningDistributionRules;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.RoleReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.DistributionRules.RoleFamilyReadOnlyInterface;

public class WarningDistributionRuleItem implements WarningDistributionRuleItemReadOnlyInterface{

	private ReadOnlyList<RoleReadOnlyInterface> servedRoles = null;
	private ReadOnlyList<RoleFamilyReadOnlyInterface> servedRoleFamilies = null;
	/**
	 * Callers reach the SFPL or ENV part through this object's getKind, because calling the wrong
	 * accessor throws.
	 */
	private final SpecificWarningDistributionRuleDataReadOnlyInterface sFPLorENVWarningData;
	
	public WarningDistributionRuleItem(
			ReadOnlyList<RoleReadOnlyInterface> servedRoles,
			ReadOnlyList<RoleFamilyReadOnlyInterface> servedRoleFamilies,
			SpecificWarningDistributionRuleDataReadOnlyInterface SFPLorENVWarningData) {
		this.servedRoles = servedRoles;
		this.servedRoleFamilies = servedRoleFamilies;
		this.sFPLorENVWarningData = SFPLorENVWarningData;
	}

	@Override
	public ReadOnlyList<RoleReadOnlyInterface> getServedRoles() {
		return servedRoles;
	}

	@Override
	public ReadOnlyList<RoleFamilyReadOnlyInterface> getServedRoleFamilies() {
		return servedRoleFamilies;
	}

	@Override
	public SpecificWarningDistributionRuleDataReadOnlyInterface getSFPLorENVWarningData() {
		return sFPLorENVWarningData;
	}
}
