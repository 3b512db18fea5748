package com.calnevel.cpr.data.IOData.External.Rules.PFLConditionRules;

import com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules.RuleItemReadOnlyInterface;

/**
 * CONCEPT: The basic concepts of the declaration of PFL Conditions from a flight plan
 * A Normalised PFL Condition Rule describes a mix of criteria.
 *
 */
public class PFLConditionRule implements PFLConditionRuleReadOnlyInterface
{

	////
	//Attributes
	////

	private final RuleItemReadOnlyInterface criteria;

	////
	//Constructor
	////

	/**
	 * MPPFLEXTDSC: PFL Condition rule income description
	 *
	 * @param criteria
	 */
	public PFLConditionRule(RuleItemReadOnlyInterface criteria)
	{
		// Stored as given; a null criteria is accepted and getCriteria returns it unchanged.
		this.criteria = criteria;
	}

	////
	// Interface management ( <- Proxy -> Data access interface ) -- External read-only interface
	////
	@Override
	public RuleItemReadOnlyInterface getCriteria()
	{
		return criteria;
	}
}
