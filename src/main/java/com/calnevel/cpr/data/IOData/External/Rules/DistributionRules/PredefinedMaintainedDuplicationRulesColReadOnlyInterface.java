/*
 * Read-only access to the list of predefined maintained-duplication rules held by a collection
 * wrapper.
 */
package com.calnevel.cpr.data.IOData.External.Rules.DistributionRules;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

public interface PredefinedMaintainedDuplicationRulesColReadOnlyInterface
{
	/**
	 *
	 * @return ReadOnlyList<PredefinedMaintainedDuplicationRuleReadOnlyInterface> predefinedMaintainedDuplicationRules
	 */
	public ReadOnlyList<PredefinedMaintainedDuplicationRuleReadOnlyInterface> getPredefinedMaintainedDuplicationRules();

}
