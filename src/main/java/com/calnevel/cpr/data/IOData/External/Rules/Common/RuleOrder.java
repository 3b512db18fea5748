/*
 * Wraps one short order value and stores it as given.
 */
package com.calnevel.cpr.data.IOData.External.Rules.Common;

/**
 * ASN.1 RuleOrder INTEGER.
 */
public class RuleOrder implements RuleOrderReadOnlyInterface {

	@Override
	public short getValue() {
		return value;
	}

	private final short value;

	public RuleOrder(final short value) {
		this.value = value;
	}

}
