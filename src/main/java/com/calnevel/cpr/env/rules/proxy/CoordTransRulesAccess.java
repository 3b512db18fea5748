/*
 * Declares read access to coordination and transfer state rules for an ATSU name, plus a check of
 * whether the rules are affected by an aerodrome group. All three methods declare
 * ENVProxyException.
 */
package com.calnevel.cpr.env.rules.proxy;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AerodromeGroupNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.ATSUNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.CoordinationStateRules.CoordinationStateRuleSetReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.TransferStateRules.TransferStateRulesSetReadOnlyInterface;
import com.calnevel.cpr.env.common.exceptions.ENVProxyException;

/**
 * CoordTransRules accessor interface.
 *
 */
public interface CoordTransRulesAccess {

	/**
	 * Returns a list rather than a single set, so one ATSU name can map to several transfer state
	 * rule sets; getCoordinationStateRule has the same shape.
	 */
	public ReadOnlyList<TransferStateRulesSetReadOnlyInterface> getTransferStateRule(ATSUNameReadOnlyInterface atsuName) throws ENVProxyException;
	
	public ReadOnlyList<CoordinationStateRuleSetReadOnlyInterface> getCoordinationStateRule(ATSUNameReadOnlyInterface atsuName) throws ENVProxyException;
	
	public boolean isRulesImpactedbyAerodromeConfiguration(AerodromeGroupNameReadOnlyInterface agName) throws ENVProxyException;
}
