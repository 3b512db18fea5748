/*
 * Wraps a list of information rule sets given at construction and exposes it read-only.
 */
package com.calnevel.cpr.data.IOData.External.Rules.InformationRules;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

public class InformationRulesCol implements InformationRulesColReadOnlyInterface {
	/**
	 * Collection of information rules
	 */
	private ReadOnlyList<InformationRuleSetReadOnlyInterface> informationRules = null;

	/**
	 * Creation method
	 */
	public InformationRulesCol(ReadOnlyList<InformationRuleSetReadOnlyInterface> informationRules) {
		// - store received arguments
		this. informationRules = informationRules;
	}

	/** {@inheritDoc} */
	@Override
	public ReadOnlyList<InformationRuleSetReadOnlyInterface> getInformationRules() {
		// Returns the constructor's reference unchanged, with no copy or null check, so a null
		// passed in comes back as null.
		return informationRules;
	}

}
