/*
 * Read-only view of kind-specific rule data; callers should read getKind before choosing one of
 * the two accessors.
 */
package com.calnevel.cpr.data.IOData.External.Rules.WarningDistributionRules;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

public interface SpecificWarningDistributionRuleDataReadOnlyInterface {

	public WarningDistributionKind getKind();
	public SFPLRuleReadOnlyInterface getSFPLWarning();
	public ReadOnlyList<EnvElementaryRuleReadOnlyInterface> getENVWarning();
}
