/*
 * Read-only access to the list of predefined vicinity distribution rules.
 */
package com.calnevel.cpr.data.IOData.External.Rules.DistributionRules;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

public interface PredefinedDistributionRulesForVicinityColReadOnlyInterface
{
	public ReadOnlyList<PredefinedDistributionRuleForVicinityReadOnlyInterface> getPredefinedRulesForVicinity();

}
