/*
 * Comparable rule key read through its designator string, with a declared maximum length of 20.
 */
package com.calnevel.cpr.data.IOData.External.Rules.Common;

/**
 * ASN.1 RuleKeyName String.
 */
public interface RuleKeyNameReadOnlyInterface extends Comparable<RuleKeyNameReadOnlyInterface> {
	static final short MAX_LENGTH = 20;

	String getDesignator();

}
