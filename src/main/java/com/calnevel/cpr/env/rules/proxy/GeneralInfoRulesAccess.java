/*
 * Declares read access to general information distribution rules: active rules at a time stamp,
 * one rule by key and time stamp, a collection stamp and a count, each declaring
 * ENVProxyException.
 */
package com.calnevel.cpr.env.rules.proxy;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.dcps.StampInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.CollectionStampReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.ApplicationObjects.AOGeneralInfoRulesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.Common.RuleKeyNameReadOnlyInterface;
import com.calnevel.cpr.env.common.exceptions.ENVProxyException;

public interface GeneralInfoRulesAccess {
	
	/**
	 * The time stamp is the only input here; no key narrows the returned list.
	 */
	public ReadOnlyList<AOGeneralInfoRulesReadOnlyInterface> getActiveGeneralDistRules(StampInterface resultDataUTCTimeStamp)
		throws ENVProxyException;

	public AOGeneralInfoRulesReadOnlyInterface getGeneralInfoDistRule(
			RuleKeyNameReadOnlyInterface keyName, StampInterface resultDataUTCTimeStamp) throws ENVProxyException;
	
	public CollectionStampReadOnlyInterface getStampGeneralInfoDistRules() throws ENVProxyException;
	
	public int getNbGeneralInfoRules()  throws ENVProxyException;

}
