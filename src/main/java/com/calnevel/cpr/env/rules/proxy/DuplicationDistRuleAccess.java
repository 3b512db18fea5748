/*
 * Declares read access to maintained duplication rules: lookup by key or by source OE at a time
 * stamp, a collection stamp, a count, and a filter by a list of responsibility names. Every method
 * except the aerodrome group check declares ENVProxyException.
 */
package com.calnevel.cpr.env.rules.proxy;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.dcps.StampInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AerodromeGroupNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.RespNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.CollectionStampReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.OEReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.ApplicationObjects.AOMaintainedDuplicationRuleReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.Common.RuleKeyNameReadOnlyInterface;
import com.calnevel.cpr.env.common.exceptions.ENVProxyException;

public interface DuplicationDistRuleAccess {

	public AOMaintainedDuplicationRuleReadOnlyInterface getMaintainedDuplicationRule(
			RuleKeyNameReadOnlyInterface keyName, StampInterface resultDataUTCTimeStamp) throws ENVProxyException;
	
	public ReadOnlyList<AOMaintainedDuplicationRuleReadOnlyInterface> getDupRulesBySourceOE(OEReadOnlyInterface sourceOE,
			StampInterface resultDataUTCTimeStamp) throws ENVProxyException ; 
	
	public CollectionStampReadOnlyInterface getStampDuppDistRules() throws ENVProxyException;
	
	/**
	 * Has the same signature as getNbDistributionRuleForControl in ControlDistRulesAccess, so a
	 * class implementing both interfaces supplies one method that serves both.
	 */
	public int getNbDistributionRuleForControl() throws ENVProxyException;
	
	public ReadOnlyList<AOMaintainedDuplicationRuleReadOnlyInterface> getImpactedMaintainedDuplicationRules(
		StampInterface resultDataUTCTimeStamp, ReadOnlyList<RespNameReadOnlyInterface> setOfResponsibilities)  throws ENVProxyException;
	
	/**
	 * Unlike the other methods here, it declares no checked exception, so callers need no handling
	 * of ENVProxyException around it.
	 */
	public boolean isDuplicationRulesImpactedbyAerodromeConfiguration(AerodromeGroupNameReadOnlyInterface aerodromeGroupName);
}
