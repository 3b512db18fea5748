/*
 * Wraps an eligibility rule designator string; ordering, equality and hashing all follow plain
 * String comparison of the designator, which must be non-null.
 */
package com.calnevel.cpr.data.IOData.External.Rules.EligibilityRules.Common;

/**
 * ASN.1 EligRuleKeyName String: the index of an eligibility rule.
 */
public class EligRuleKeyName implements EligRuleKeyNameReadOnlyInterface {

	@Override
	public String getDesignator() {
		return designator;
	}

	private final String designator;

	public EligRuleKeyName(final String designator) {
		this.designator = designator;
	}

	@Override
	public int compareTo(EligRuleKeyNameReadOnlyInterface o) {
		return designator.compareTo(o.getDesignator());
	}

	@Override
	public boolean equals(final Object obj) {
		if (this == obj) {
			return true;
		}
		// Only another EligRuleKeyName can be equal, not other implementations of the interface;
		// equal means compareTo returns 0, so "A" and "a" differ.
		if (obj instanceof EligRuleKeyName) {
			return compareTo((EligRuleKeyName) obj) == 0;
		}
		return false;
	}

	@Override
	public int hashCode() {
		return (getDesignator()).hashCode();
	}

	@Override
	public String toString() {
		return designator;
	}

}
