/*
 * Read-only view of one SFPL criterion; isOEservedForControl returns a Boolean that may be null.
 */
package com.calnevel.cpr.data.IOData.External.Rules.WarningDistributionRules;

import com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules.RuleItemReadOnlyInterface;

public interface SFPLElementaryRuleReadOnlyInterface {

	public Boolean isOEservedForControl();
	public boolean isOEservedForInformation();
	public RuleItemReadOnlyInterface getMultiCriteria();
	public boolean isCRTcriteria();
}
