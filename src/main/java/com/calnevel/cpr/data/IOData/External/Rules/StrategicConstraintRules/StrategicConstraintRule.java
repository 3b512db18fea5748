package com.calnevel.cpr.data.IOData.External.Rules.StrategicConstraintRules;

import com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules.RuleItemReadOnlyInterface;

/**
 * Class containing the data for the strategic constraint rule
 *
 */
public class StrategicConstraintRule implements StrategicConstraintRuleReadOnlyInterface{
	/**
	 * The criteria of the strategic constraint rule
	 */
	private final RuleItemReadOnlyInterface multiCriteria;
	
	/**
	 * Basic constructor
	 * @param multiCriteria
	 */
	public StrategicConstraintRule(RuleItemReadOnlyInterface multiCriteria)
	{
		// The criteria is stored as passed, with no null check. getMultiCriteria returns the same
		// reference.
		this.multiCriteria = multiCriteria;
	}


	@Override
	public RuleItemReadOnlyInterface getMultiCriteria()
	{
		return multiCriteria;
	}
	

}
