/*
 * Wraps one int priority; the constructor stores any int, including values outside MIN_PRIORITY to
 * MAX_PRIORITY.
 */
package com.calnevel.cpr.data.IOData.External.Rules.Common;

/**
 * ASN.1 DistribRulePriority INTEGER.
 */
public class DistribRulePriority implements DistribRulePriorityReadOnlyInterface {

	@Override
	public int getValue() {
		return value;
	}

	private final int value;

	public DistribRulePriority(final int value) {
		this.value = value;
	}

}
