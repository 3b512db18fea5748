/*
 * Wraps the list of predefined control distribution rules behind a read-only interface. The list
 * is taken at construction and returned as is.
 */
package com.calnevel.cpr.data.IOData.External.Rules.DistributionRules;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

public class PredefinedDistributionRulesForControlCol  implements PredefinedDistributionRulesForControlColReadOnlyInterface
{
	/**
	 * The field is assigned once by the constructor and never reassigned afterwards.
	 */
	private ReadOnlyList<PredefinedDistributionRuleForControlReadOnlyInterface> predefinedDistributionRulesForControl = null;

	/**
	 * Keeps the caller's list reference, so the wrapper reflects whatever that list object
	 * contains.
	 */
	public PredefinedDistributionRulesForControlCol(ReadOnlyList<PredefinedDistributionRuleForControlReadOnlyInterface> predefinedDistributionRulesForControl)
	{
		this.predefinedDistributionRulesForControl = predefinedDistributionRulesForControl;
		
	}
	/**
	 * Returns the same list object that was given to the constructor, which may be null.
	 */
	@Override
	public ReadOnlyList<PredefinedDistributionRuleForControlReadOnlyInterface> getPredefinedDistributionRulesForControl()
	{
		return this.predefinedDistributionRulesForControl;
	}
}
