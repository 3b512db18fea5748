/*
 * Read-only view that exposes the CRT and IRT criteria of an SFPL rule.
 */
package com.calnevel.cpr.data.IOData.External.Rules.WarningDistributionRules;

public interface SFPLRuleReadOnlyInterface {

	public SFPLElementaryRuleReadOnlyInterface getTheCRTCriteria();
	public SFPLElementaryRuleReadOnlyInterface getTheIRTCriteria();
}
