/*
 * Declares read access to eligibility rules: SFPL rules per FDPS service type, TSUP rules per TSUP
 * service type, CORLM and FPM rules per their service type, and the airspace volume names that
 * make up the eligibility area of a responsibility.
 */
package com.calnevel.cpr.env.rules.proxy;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirspaceVolumeNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.RespNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.CORLMAndFPMServiceType;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.FDPSServiceType;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.TSUPServiceType;
import com.calnevel.cpr.data.IOData.External.Rules.EligibilityRules.CORLMAndFPMEligibilityRuleReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.EligibilityRules.SFPLEligibilityRulesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.EligibilityRules.TSUPEligRuleReadOnlyInterface;
import com.calnevel.cpr.env.common.exceptions.ENVProxyException;

public interface EligibilityRulesAccess {

	public SFPLEligibilityRulesReadOnlyInterface getSFPLEligibilityRules(FDPSServiceType fdps) throws ENVProxyException;
	
	/**
	 * Returns volume names, not volume objects, for the given responsibility name.
	 */
	public ReadOnlyList<AirspaceVolumeNameReadOnlyInterface> getEligibilityArea(RespNameReadOnlyInterface respName) throws ENVProxyException;
	
	public TSUPEligRuleReadOnlyInterface getTSUPEligibilityRules(TSUPServiceType type) throws ENVProxyException ;

	/**
	 * The only method in this interface without a throws clause, so callers get no checked
	 * ENVProxyException from it.
	 */
	public CORLMAndFPMEligibilityRuleReadOnlyInterface getCORLMAndFPMEligibilityRules (CORLMAndFPMServiceType type);

	
}
