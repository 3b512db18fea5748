/*
 * Read-only int priority that declares the bounds 1 to 100 without enforcing them.
 */
package com.calnevel.cpr.data.IOData.External.Rules.Common;

/**
 * ASN.1 DistribRulePriority INTEGER.
 */
public interface DistribRulePriorityReadOnlyInterface {
	static final int MIN_PRIORITY = 1;
	static final int MAX_PRIORITY = 100;

	int getValue();

}
