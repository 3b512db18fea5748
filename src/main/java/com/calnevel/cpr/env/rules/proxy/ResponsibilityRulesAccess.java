/*
 * Declares read access to responsibility rules: control responsibility rules by CV name or by ADEP
 * or ADES airport name, information rules by IV name, and short crossed volume rules by CV name.
 * The getImpacted variants add a list of responsibility names, and getControlRespRulesFromRespList
 * looks up by that list alone. Every method declares ENVProxyException.
 */
package com.calnevel.cpr.env.rules.proxy;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirportNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirspaceVolumeNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.RespNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.ControlResponsibilityRules.ControlRespRuleReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.InformationRules.InformationRuleReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.InformationRules.InformationRuleSetReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.ShortCrossedVolRules.ShortCrossedVolRuleReadOnlyInterface;
import com.calnevel.cpr.env.common.exceptions.ENVProxyException;

public interface ResponsibilityRulesAccess {

	public ReadOnlyList<ControlRespRuleReadOnlyInterface> getControlRespRulesFromCV (
			AirspaceVolumeNameReadOnlyInterface cvName) throws ENVProxyException ;
	
	/**
	 * The ADEP and ADES lookups take the same AirportName parameter type, so only the method name
	 * chooses which airport role is searched.
	 */
	public ReadOnlyList<ControlRespRuleReadOnlyInterface> getControlRespRulesFromADEP (AirportNameReadOnlyInterface adepName) throws ENVProxyException ;
	
	public ReadOnlyList<ControlRespRuleReadOnlyInterface> getControlRespRulesFromADES (AirportNameReadOnlyInterface adesName) throws ENVProxyException ;
	
	/**
	 * Returns one InformationRuleSet, whereas getImpactedInformedRespRuleFromIV returns a list of
	 * single InformationRule entries for the same IV name.
	 */
	public InformationRuleSetReadOnlyInterface getInformedRespRuleFromIV(AirspaceVolumeNameReadOnlyInterface ivName) throws ENVProxyException ;
	
	public ReadOnlyList<ShortCrossedVolRuleReadOnlyInterface> getShortCrossedRespRuleFromCV(AirspaceVolumeNameReadOnlyInterface cvName)
	throws ENVProxyException ;

	/**
	 * Same CV lookup as getControlRespRulesFromCV with an extra list of responsibility names; the
	 * result is still a list of control responsibility rules.
	 */
	public ReadOnlyList<ControlRespRuleReadOnlyInterface> getImpactedControlRespRulesFromCV(
			AirspaceVolumeNameReadOnlyInterface cvName,ReadOnlyList<RespNameReadOnlyInterface> impactRespNames)
			throws ENVProxyException;
	
	public ReadOnlyList<ControlRespRuleReadOnlyInterface> getImpactedControlRespRulesFromADEP(
			AirportNameReadOnlyInterface airportName,ReadOnlyList<RespNameReadOnlyInterface> impactRespNames)
			throws ENVProxyException;
	
	public ReadOnlyList<ControlRespRuleReadOnlyInterface> getImpactedControlRespRulesFromADES(
			AirportNameReadOnlyInterface airportName,ReadOnlyList<RespNameReadOnlyInterface> impactRespNames)
			throws ENVProxyException;

	public ReadOnlyList<InformationRuleReadOnlyInterface> getImpactedInformedRespRuleFromIV(
			AirspaceVolumeNameReadOnlyInterface ivName,ReadOnlyList<RespNameReadOnlyInterface> impactRespNames) throws ENVProxyException ;

	/**
	 * Takes only the responsibility name list, with no CV or airport name to narrow the lookup.
	 */
	public ReadOnlyList<ControlRespRuleReadOnlyInterface> getControlRespRulesFromRespList(
			ReadOnlyList<RespNameReadOnlyInterface> impactRespNames)
			throws ENVProxyException;
	
}
