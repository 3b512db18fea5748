package com.calnevel.cpr.data.IOData.External.Rules.LOAs;

import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.OrientedDirectionalFlowReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.Common.RuleDescriptionReadOnlyInterface;

/**
 * Condition under which an LOA entry applies: elementary criteria plus an oriented directional
 * flow, with a rule description.
 */
public class ConditionGroup implements  ConditionGroupReadOnlyInterface{
	/**
	 * LOA Group condition elementary rules for coordination cell as defined in PM
	 */
	private final LOAConditionGroupElementaryRuleReadOnlyInterface criteria;

	/**
	 * Directional flow related criteria for condition group statement
	 */
	private final OrientedDirectionalFlowReadOnlyInterface directionalFlowCriteria;

	private final RuleDescriptionReadOnlyInterface description;

	/**
	 * Creation methods
	 */
	public ConditionGroup(
			RuleDescriptionReadOnlyInterface description,
			LOAConditionGroupElementaryRuleReadOnlyInterface criteria,
			OrientedDirectionalFlowReadOnlyInterface directionalFlowCriteria) {

		// - store received arguments
		this.criteria = criteria;
		this.directionalFlowCriteria = directionalFlowCriteria;
		// The constructor takes description first, unlike the field order. None of the three
		// arguments is checked, so any of them may be null.
		this.description = description;
	}

	/** {@inheritDoc} */
	@Override
	public LOAConditionGroupElementaryRuleReadOnlyInterface getCriteria() {
		return criteria;
	}

	/** {@inheritDoc} */
	@Override
	public OrientedDirectionalFlowReadOnlyInterface getDirectionalFlowCriteria() {
		return directionalFlowCriteria;
	}

	/** {@inheritDoc} */
	@Override
	public RuleDescriptionReadOnlyInterface getDescription() {
		return description;
	}

}
