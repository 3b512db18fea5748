/*
 * Read-only view of one rule item: its served roles, its served role families, and kind-tagged
 * data whose getKind decides whether the SFPL or ENV accessor may be called.
 */
package com.calnevel.cpr.data.IOData.External.Rules.WarningDistributionRules;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.RoleReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.DistributionRules.RoleFamilyReadOnlyInterface;

public interface WarningDistributionRuleItemReadOnlyInterface {

	public ReadOnlyList<RoleReadOnlyInterface> getServedRoles();
	public ReadOnlyList<RoleFamilyReadOnlyInterface> getServedRoleFamilies();
	public SpecificWarningDistributionRuleDataReadOnlyInterface getSFPLorENVWarningData();
}
