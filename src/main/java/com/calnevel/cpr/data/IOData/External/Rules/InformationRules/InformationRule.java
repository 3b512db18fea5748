package com.calnevel.cpr.data.IOData.External.Rules.InformationRules;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.ResponsibilityReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules.RuleItemReadOnlyInterface;

/**
 * Pairs the criteria that select receiving ATS units with an explicit list of receiving units.
 */
public class InformationRule implements InformationRuleReadOnlyInterface {
	/**
	 * Criteria by which some ATS units shall be considered the receivers for the information
	 */
	private final RuleItemReadOnlyInterface multiCriteria;
	/**
	 * List of ATS units which have to be considered as receivers of the data
	 */
	private ReadOnlyList<ResponsibilityReadOnlyInterface> informedRespList = null;

	/**
	 * Creation method
	 */
	public InformationRule(
			RuleItemReadOnlyInterface multiCriteria,
			ReadOnlyList<ResponsibilityReadOnlyInterface> informedRespList) {

		// - store references to received arguments
		this.multiCriteria = multiCriteria;
		// Both references are stored as passed, with no copy and no null check, so the getters
		// return the caller's own objects.
		this.informedRespList = informedRespList;
	}

	/** {@inheritDoc} */
	@Override
	public RuleItemReadOnlyInterface getMultiCriteria() {
		return multiCriteria;
	}

	/** {@inheritDoc} */
	@Override
	public ReadOnlyList<ResponsibilityReadOnlyInterface> getInformedRespList() {
		return informedRespList;
	}

}
