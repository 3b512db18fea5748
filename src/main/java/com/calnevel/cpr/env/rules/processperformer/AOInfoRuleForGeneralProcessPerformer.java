/*
 * Builds two lists from the general information rules that the DCPS layer passes to this
 * ProcessPerformer: rules of ONLINE origin and rules of ACTIVE status. performProcess appends to
 * each list whose test the rule passes. getOnlineRules and getActiveRules return those lists under
 * the ReadOnlyList type rather than copies, so their contents keep growing as more rules are
 * processed.
 */
package com.calnevel.cpr.env.rules.processperformer;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.dcps.ProcessPerformer;
import com.calnevel.cpr.data.IOData.External.Rules.ApplicationObjects.AOGeneralInfoRulesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.DistributionRules.RuleOrigin;
import com.calnevel.cpr.data.IOData.External.Rules.DistributionRules.RuleStatus;

public class AOInfoRuleForGeneralProcessPerformer implements ProcessPerformer<AOGeneralInfoRulesReadOnlyInterface> {

	/**
	 * Holds ONLINE-origin rules in arrival order and is never cleared.
	 */
	private final ArrayList<AOGeneralInfoRulesReadOnlyInterface> onlineRules;
	/**
	 * Holds ACTIVE-status rules, tested apart from origin, so a rule may appear in both lists.
	 */
	private final ArrayList<AOGeneralInfoRulesReadOnlyInterface> activeRules;
	private static cdmw.logging.Logger LOGGER = cdmw.logging.Logger.Get_Logger("COMW_ENV");

	public AOInfoRuleForGeneralProcessPerformer() {
		
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");	
		
		onlineRules = new ArrayList<AOGeneralInfoRulesReadOnlyInterface>();
		activeRules = new ArrayList<AOGeneralInfoRulesReadOnlyInterface>();
		
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
	}	
		
	/**
	 * The list returned is the one performProcess appends to; the size logged here is only a
	 * snapshot.
	 */
	public ReadOnlyList<AOGeneralInfoRulesReadOnlyInterface> getOnlineRules() {

		Logger.CDMW_DEBUG_NOALERT(LOGGER, onlineRules.size() + " Online Rule(s) retrived from the DDS.");
		
		ArrayList<AOGeneralInfoRulesReadOnlyInterface> copyOnlineRules
			= new ArrayList<AOGeneralInfoRulesReadOnlyInterface>();
		
		copyOnlineRules = onlineRules;
		
		return copyOnlineRules;
	}	
	
	/**
	 * Example: a rule with origin ONLINE and a status other than ACTIVE is added to onlineRules
	 * only. No duplicate check is made, and a null item throws NullPointerException at getOrigin.
	 */
	@Override
	public void performProcess(AOGeneralInfoRulesReadOnlyInterface item) {
        
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");		
		
		if(item.getOrigin() == RuleOrigin.ONLINE ){
			onlineRules.add(item);
		}
		
		if(item.getStatus() == RuleStatus.ACTIVE) {			
			activeRules.add(item);					
		}
		
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");		
	}
	
	/**
	 * Returns the active list performProcess fills, not a copy.
	 */
	public ReadOnlyList<AOGeneralInfoRulesReadOnlyInterface> getActiveRules() {
		
		Logger.CDMW_DEBUG_NOALERT(LOGGER, activeRules.size() + " Active Rule(s) retrived from the DDS.");
		
		ArrayList<AOGeneralInfoRulesReadOnlyInterface> copyOnlineRules
			= new ArrayList<AOGeneralInfoRulesReadOnlyInterface>();
		
		copyOnlineRules = activeRules;
		
		return copyOnlineRules;	
	}
}
