/*
 * Wraps the list of predefined maintained-duplication rules behind a read-only interface. It
 * stores the list given at construction and returns the same reference from its getter.
 */
package com.calnevel.cpr.data.IOData.External.Rules.DistributionRules;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

public class PredefinedMaintainedDuplicationRulesCol  implements PredefinedMaintainedDuplicationRulesColReadOnlyInterface
{
	/**
	 * Set only by the constructor; the null initialiser remains only if null is passed in.
	 */
	private ReadOnlyList<PredefinedMaintainedDuplicationRuleReadOnlyInterface> predefinedMaintainedDuplicationRules = null;

	public PredefinedMaintainedDuplicationRulesCol(ReadOnlyList<PredefinedMaintainedDuplicationRuleReadOnlyInterface> predefinedMaintainedDuplicationRules)
	{
		this.predefinedMaintainedDuplicationRules = predefinedMaintainedDuplicationRules;
	}

	@Override
	public ReadOnlyList<PredefinedMaintainedDuplicationRuleReadOnlyInterface> getPredefinedMaintainedDuplicationRules()
	{
	    return this.predefinedMaintainedDuplicationRules;
	}

}
