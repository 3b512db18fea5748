/*
 * Declares read access to distribution rules for control, as AODistributionRuleForControl views:
 * the active rules, one rule by key, a collection stamp and a count. Every method declares
 * ENVProxyException, so callers must catch or propagate it.
 */
package com.calnevel.cpr.env.rules.proxy;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.dcps.StampInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.CollectionStampReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.ApplicationObjects.AODistributionRuleForControlReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.Common.RuleKeyNameReadOnlyInterface;
import com.calnevel.cpr.env.common.exceptions.ENVProxyException;

public interface ControlDistRulesAccess {
	
	/**
	 * Like getControlDistRule, this lookup takes a StampInterface argument, while
	 * getStampControlDistRules and the count take none.
	 */
	public ReadOnlyList<AODistributionRuleForControlReadOnlyInterface> getActiveControlDistRules(
			StampInterface resultDataUTCTimeStamp) throws ENVProxyException;
	
	public AODistributionRuleForControlReadOnlyInterface getControlDistRule(
			RuleKeyNameReadOnlyInterface keyName, StampInterface resultDataUTCTimeStamp) throws ENVProxyException;
	
	public CollectionStampReadOnlyInterface getStampControlDistRules() throws ENVProxyException;
	
	public int getNbDistributionRuleForControl() throws ENVProxyException;
		
}
