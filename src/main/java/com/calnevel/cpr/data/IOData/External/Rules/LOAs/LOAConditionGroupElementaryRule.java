/*
 * Wraps one multi-criteria rule item, the condition applied to a flight plan, as one element of an
 * ordered condition group. The item is set once in the constructor and returned as given, with no
 * copying or checks.
 */
package com.calnevel.cpr.data.IOData.External.Rules.LOAs;

import com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules.RuleItemReadOnlyInterface;

/**
 * Implementation of {@link LOAConditionGroupElementaryRuleReadOnlyInterface}.
 * 
 *
 */
public class LOAConditionGroupElementaryRule implements LOAConditionGroupElementaryRuleReadOnlyInterface{


	private final RuleItemReadOnlyInterface multiCriteria;
	
	/**
	 * Constructor
	 * @param multiCriteria
	 */
	public LOAConditionGroupElementaryRule(RuleItemReadOnlyInterface multiCriteria) {
		super();
		this.multiCriteria = multiCriteria;
	}

	/* (non-Javadoc)
	 * @see com.calnevel.cpr.data.IOData.External.Rules.LOAs.LOAConditionGroupElementaryRuleReadOnlyInterface#getMultiCriteria()
	 */
	@Override
	public RuleItemReadOnlyInterface getMultiCriteria() {
		return multiCriteria;
	}
	
	
	
}
