/*
 * Read-only access to the list of predefined control distribution rules.
 */
package com.calnevel.cpr.data.IOData.External.Rules.DistributionRules;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

public interface PredefinedDistributionRulesForControlColReadOnlyInterface
{
	
	public ReadOnlyList<PredefinedDistributionRuleForControlReadOnlyInterface> getPredefinedDistributionRulesForControl();
}
