package com.calnevel.cpr.data.IOData.External.Rules.LOAs;

import com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules.RuleItemReadOnlyInterface;

/**
 * An elementary condition group rule reference the part of a LOAs condition group. An ordered
 * collection of elementary condition group rule defines the condition group of a LOAs. 
 * 
 */
public interface LOAConditionGroupElementaryRuleReadOnlyInterface {

	/**
	 * Returns the  multi criteria that will be applied to flight plan to decide if the rule applies.
	 * @return the multicriteria normal form ruleItem which gives the condition.
	 */
	public RuleItemReadOnlyInterface getMultiCriteria();

}
