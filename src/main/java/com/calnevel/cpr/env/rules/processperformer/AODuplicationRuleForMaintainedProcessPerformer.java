/*
 * Accumulates maintained duplication rules delivered to this ProcessPerformer, filing them by
 * origin and by status. Each performProcess call may append the rule to the online list, the
 * active list, both or neither. The two getters return those internal lists under the ReadOnlyList
 * type, so callers share state with this object and see rules that arrive later.
 */
package com.calnevel.cpr.env.rules.processperformer;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.dcps.ProcessPerformer;
import com.calnevel.cpr.data.IOData.External.Rules.ApplicationObjects.AOMaintainedDuplicationRuleReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.DistributionRules.RuleOrigin;
import com.calnevel.cpr.data.IOData.External.Rules.DistributionRules.RuleStatus;

public class AODuplicationRuleForMaintainedProcessPerformer implements ProcessPerformer<AOMaintainedDuplicationRuleReadOnlyInterface> {

	/**
	 * ONLINE-origin rules, in arrival order; the list only grows.
	 */
	private final ArrayList<AOMaintainedDuplicationRuleReadOnlyInterface> onlineRules;
	/**
	 * ACTIVE-status rules; filled independently of onlineRules.
	 */
	private final ArrayList<AOMaintainedDuplicationRuleReadOnlyInterface> activeRules;
	private static cdmw.logging.Logger LOGGER = cdmw.logging.Logger.Get_Logger("COMW_ENV");

	public AODuplicationRuleForMaintainedProcessPerformer() {
		
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");	
		
		onlineRules = new ArrayList<AOMaintainedDuplicationRuleReadOnlyInterface>();
		activeRules = new ArrayList<AOMaintainedDuplicationRuleReadOnlyInterface>();
		
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
	}	
		
	/**
	 * Gives out the internal online list itself, not a copy; the debug line logs its size at this
	 * moment.
	 */
	public ReadOnlyList<AOMaintainedDuplicationRuleReadOnlyInterface> getOnlineRules() {

		Logger.CDMW_DEBUG_NOALERT(LOGGER, onlineRules.size() + " Online Rule(s) retrived from the DDS.");
		
		ArrayList<AOMaintainedDuplicationRuleReadOnlyInterface> copyOnlineRules
			= new ArrayList<AOMaintainedDuplicationRuleReadOnlyInterface>();
		
		copyOnlineRules = onlineRules;
		
		return copyOnlineRules;
	}	
	
	/**
	 * Each check adds the item without looking for duplicates, so repeated delivery of one rule
	 * lists it repeatedly; a null item fails with NullPointerException at getOrigin before any
	 * list changes.
	 */
	@Override
	public void performProcess(AOMaintainedDuplicationRuleReadOnlyInterface item) {
        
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
	 * Gives out the internal active list itself, matching getOnlineRules.
	 */
	public ReadOnlyList<AOMaintainedDuplicationRuleReadOnlyInterface> getActiveRules() {
		
		Logger.CDMW_DEBUG_NOALERT(LOGGER, activeRules.size() + " Active Rule(s) retrived from the DDS.");
		
		ArrayList<AOMaintainedDuplicationRuleReadOnlyInterface> copyOnlineRules
			= new ArrayList<AOMaintainedDuplicationRuleReadOnlyInterface>();
		
		copyOnlineRules = activeRules;
		
		return copyOnlineRules;	
	}
}
