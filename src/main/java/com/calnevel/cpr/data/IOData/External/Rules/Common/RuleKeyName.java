/*
 * Rule key that wraps one designator string. Ordering, equality and hash all derive from that
 * string, so keys with equal designators match. Sorting is case-sensitive and lexicographic.
 */
package com.calnevel.cpr.data.IOData.External.Rules.Common;

/**
 * ASN.1 RuleKeyName String.
 */
public class RuleKeyName implements RuleKeyNameReadOnlyInterface {

	@Override
	public String getDesignator() {
		return designator;
	}

	private final String designator;

	public RuleKeyName(final String designator) {
		this.designator = designator;
	}

	@Override
	public int compareTo(RuleKeyNameReadOnlyInterface o) {
		int result = 0;
		RuleKeyNameReadOnlyInterface comparable = o;

		if (result == 0) {
			// Plain String ordering, so "R10" sorts before "R9"; a null designator on either side
			// throws NullPointerException.
			result = designator.compareTo(comparable.getDesignator());
		}
		return result;
	}

	@Override
	public boolean equals(final Object obj) {
		if (this == obj) {
			return true;
		}
		// Only RuleKeyName instances can test equal, while compareTo accepts any implementation of
		// the interface.
		if (obj instanceof RuleKeyName) {
			return compareTo((RuleKeyName) obj) == 0;
		}
		return false;
	}

	@Override
	public int hashCode() {
		// Uses the designator's hash so equal designators hash alike, matching equals.
		return (getDesignator()).hashCode();
	}

	@Override
	public String toString() {
		return designator;
	}

}
