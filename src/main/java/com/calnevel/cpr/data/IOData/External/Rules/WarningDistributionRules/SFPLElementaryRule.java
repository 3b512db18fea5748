/*
 * Holds one SFPL distribution criterion: two OE flags, a rule item and a flag that marks it as the
 * CRT criterion. Every field is final and is returned as stored.
 */
package com.calnevel.cpr.data.IOData.External.Rules.WarningDistributionRules;

import com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules.RuleItemReadOnlyInterface;

public class SFPLElementaryRule implements SFPLElementaryRuleReadOnlyInterface {

	private final boolean oEservedForInformation;
	/**
	 * This flag is boxed, so unlike the information flag it may hold null. A caller that unboxes a
	 * null value gets a NullPointerException.
	 */
	private final Boolean oEservedForControl;
	private final RuleItemReadOnlyInterface multiCriteria;
	/**
	 * Stored as given; nothing here ties it to the slot that SFPLRule puts this object in.
	 */
	private final boolean isCRTcriteria;
	
	public SFPLElementaryRule(
		boolean OEservedForInformation,
		Boolean OEservedForControl,
		RuleItemReadOnlyInterface multiCriteria,
		boolean isCRTcriteria
	) {
		this.oEservedForInformation = OEservedForInformation;
		this.oEservedForControl = OEservedForControl;
		this.multiCriteria = multiCriteria;
		this.isCRTcriteria = isCRTcriteria;
	}
	
	@Override
	public Boolean isOEservedForControl() {
		return oEservedForControl;
	}
	
	@Override
	public boolean isOEservedForInformation() {
		return oEservedForInformation;
	}
	
	@Override
	public RuleItemReadOnlyInterface getMultiCriteria() {
		return multiCriteria;
	}

	@Override
	public boolean isCRTcriteria() {
		return isCRTcriteria;
	}
}
