/*
 * Groups the CRT and IRT SFPL criteria of one rule. The constructor sets each one, and its getter
 * returns it unchanged.
 */
package com.calnevel.cpr.data.IOData.External.Rules.WarningDistributionRules;

public class SFPLRule implements SFPLRuleReadOnlyInterface {

	/**
	 * The null initialisers are always replaced by the constructor arguments, which may themselves
	 * be null.
	 */
	private SFPLElementaryRuleReadOnlyInterface theCRTCriteria = null;
	private SFPLElementaryRuleReadOnlyInterface theIRTCriteria = null;

	public SFPLRule(
		SFPLElementaryRuleReadOnlyInterface theCRTCriteria,
		SFPLElementaryRuleReadOnlyInterface theIRTCriteria
	) {
		this.theCRTCriteria = theCRTCriteria;
		this.theIRTCriteria = theIRTCriteria;
	}

	@Override
	public SFPLElementaryRuleReadOnlyInterface getTheCRTCriteria() {
		return theCRTCriteria;
	}

	@Override
	public SFPLElementaryRuleReadOnlyInterface getTheIRTCriteria() {
		return theIRTCriteria;
	}	
}
