/*
 * Read-only access to the list of warning distribution rules held by a collection.
 */
package com.calnevel.cpr.data.IOData.External.Rules.WarningDistributionRules;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

public interface WarningDistributionRulesColReadOnlyInterface {

	public ReadOnlyList<WarningDistributionRuleReadOnlyInterface> getWarningDistribRules();
}
