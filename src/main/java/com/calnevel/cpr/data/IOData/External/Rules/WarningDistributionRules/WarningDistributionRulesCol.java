/*
 * Container for a list of warning distribution rules. It holds the list passed to the constructor
 * and returns it unchanged, and with no setter the reference stays fixed after construction.
 */
package com.calnevel.cpr.data.IOData.External.Rules.WarningDistributionRules;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

public class WarningDistributionRulesCol implements WarningDistributionRulesColReadOnlyInterface{

	private ReadOnlyList<WarningDistributionRuleReadOnlyInterface> warningDistribRules = null;
	
	public WarningDistributionRulesCol(
			ReadOnlyList<WarningDistributionRuleReadOnlyInterface> warningDistribRules) {
		this.warningDistribRules = warningDistribRules;
	}

	@Override
	public ReadOnlyList<WarningDistributionRuleReadOnlyInterface> getWarningDistribRules() {
		return warningDistribRules;
	}
}
