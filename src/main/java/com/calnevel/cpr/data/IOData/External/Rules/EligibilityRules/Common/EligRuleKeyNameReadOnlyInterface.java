package com.calnevel.cpr.data.IOData.External.Rules.EligibilityRules.Common;

/**
 * ASN.1 EligRuleKeyName String: the index of an eligibility rule.
 */
public interface EligRuleKeyNameReadOnlyInterface extends Comparable<EligRuleKeyNameReadOnlyInterface> {
	/**
	 * Designator length limit. EligRuleKeyName stores longer strings unchanged.
	 */
	static final short MAX_LENGTH = 20;

	String getDesignator();

}
