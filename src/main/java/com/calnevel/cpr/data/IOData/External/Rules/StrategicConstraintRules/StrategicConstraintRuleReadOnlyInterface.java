package com.calnevel.cpr.data.IOData.External.Rules.StrategicConstraintRules;

import com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules.RuleItemReadOnlyInterface;

/**
 * Interface to get the corresponding strategic constraint rule data 
 *
 */
public interface StrategicConstraintRuleReadOnlyInterface
{
	/**
	 * Getter for the criteria of the strategic constraint rule
	 * @return the multiCriteria
	 */
	public RuleItemReadOnlyInterface getMultiCriteria();

}
