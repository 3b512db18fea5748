/*
 * Declares two short constants, 64 and 200, which are implicitly public, static and final.
 */
package com.calnevel.cpr.data.IOData.External.Rules.WarningDistributionRules;

public interface ConstantsReadOnlyInterface {
	
	public final static short MAX_WARNING_RULES_NUM = 64;
	public final static short MAX_ENV_RULES = 200;
}
