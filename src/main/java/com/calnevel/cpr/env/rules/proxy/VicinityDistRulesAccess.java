/*
 * Declares read access to vicinity distribution rules: active rules at a time stamp, one rule by
 * key and time stamp, collection stamps and a count, each declaring ENVProxyException.
 */
package com.calnevel.cpr.env.rules.proxy;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.dcps.StampInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.CollectionStampReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.ApplicationObjects.AODistributionRuleForVicinityReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.Common.RuleKeyNameReadOnlyInterface;
import com.calnevel.cpr.env.common.exceptions.ENVProxyException;

public interface VicinityDistRulesAccess {
	
	public ReadOnlyList<AODistributionRuleForVicinityReadOnlyInterface> getActiveVicinityDistRules(
			StampInterface resultDataUTCTimeStamp) throws ENVProxyException;
	
	public AODistributionRuleForVicinityReadOnlyInterface getVicinityDistRule(
			RuleKeyNameReadOnlyInterface keyName, StampInterface resultDataUTCTimeStamp) throws ENVProxyException;
	
	/**
	 * Overloads the no-argument getStampVicinityDistRule below; passing a rule key name selects
	 * this variant, and both return a CollectionStampReadOnlyInterface.
	 */
	public CollectionStampReadOnlyInterface getStampVicinityDistRule(
			RuleKeyNameReadOnlyInterface keyName) throws ENVProxyException;
	
	public CollectionStampReadOnlyInterface getStampVicinityDistRule() throws ENVProxyException;
	
	public int getNbVicinityDistributionRules() throws ENVProxyException;

}
