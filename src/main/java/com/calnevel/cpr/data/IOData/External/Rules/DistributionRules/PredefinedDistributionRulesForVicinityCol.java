/*
 * Wraps the list of predefined vicinity distribution rules behind a read-only interface. It stores
 * the list given at construction and returns that same reference from its getter.
 */
package com.calnevel.cpr.data.IOData.External.Rules.DistributionRules;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

public class PredefinedDistributionRulesForVicinityCol implements PredefinedDistributionRulesForVicinityColReadOnlyInterface
{
	/**
	 * Set only by the constructor; the null initialiser is replaced there, even when the caller
	 * passes null.
	 */
	private ReadOnlyList<PredefinedDistributionRuleForVicinityReadOnlyInterface> predefinedRulesForVicinity = null;

	public PredefinedDistributionRulesForVicinityCol(ReadOnlyList<PredefinedDistributionRuleForVicinityReadOnlyInterface> predefinedRulesForVicinity)
	{
		this.predefinedRulesForVicinity = predefinedRulesForVicinity;
	}

	/**
	 * Hands back the stored list without copying it.
	 */
	@Override
	public ReadOnlyList<PredefinedDistributionRuleForVicinityReadOnlyInterface> getPredefinedRulesForVicinity()
	{

		return this.predefinedRulesForVicinity;
	}
}
