package com.calnevel.cpr.data.IOData.External.Rules.ShortCrossedVolRules;

import com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules.RuleItemReadOnlyInterface;

/**
 * Interface to get the corresponding short crossing rule data 
 *
 */
public interface ShortCrossedVolRuleDataReadOnlyInterface
{
	/**
	 * Getter for the multiCriteria
	 * @return the multiCriteria
	 */
	public RuleItemReadOnlyInterface getMultiCriteria();

}
