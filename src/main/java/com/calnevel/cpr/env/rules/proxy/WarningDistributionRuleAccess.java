/*
 * Declares lookup of a warning distribution rule either by warning name or by airport name; both
 * return the same rule type and declare ENVProxyException.
 */
package com.calnevel.cpr.env.rules.proxy;

import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirportNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Misc.WarningNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.WarningDistributionRules.WarningDistributionRuleReadOnlyInterface;
import com.calnevel.cpr.env.common.exceptions.ENVProxyException;

public interface WarningDistributionRuleAccess {
	
	public WarningDistributionRuleReadOnlyInterface getWarningDistributionRule(
			WarningNameReadOnlyInterface warningName) throws ENVProxyException ;
	
	/**
	 * Keyed by airport name rather than warning name, yet it still returns a single rule, not a
	 * list.
	 */
	public WarningDistributionRuleReadOnlyInterface getAirportWarningDistributionRule(
			AirportNameReadOnlyInterface airportName) throws ENVProxyException ;

}
