/*
 * Collects distribution-for-control rules as the DCPS layer feeds them to this ProcessPerformer,
 * sorting each rule into an online list and an active list. performProcess is the only writer.
 * getOnlineRules and getActiveRules return those same lists typed as ReadOnlyList, so a caller
 * also sees any rule added after the getter returned.
 */
package com.calnevel.cpr.env.rules.processperformer;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.dcps.ProcessPerformer;
import com.calnevel.cpr.data.IOData.External.Rules.ApplicationObjects.AODistributionRuleForControlReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.DistributionRules.RuleOrigin;
import com.calnevel.cpr.data.IOData.External.Rules.DistributionRules.RuleStatus;

public class AODistributionRuleForControlProcessPerformer implements ProcessPerformer<AODistributionRuleForControlReadOnlyInterface> {

	/**
	 * Rules whose origin is ONLINE, in the order performProcess received them; nothing ever
	 * removes or clears an entry.
	 */
	private final ArrayList<AODistributionRuleForControlReadOnlyInterface> onlineRules;
	/**
	 * Rules whose status is ACTIVE; a rule can sit in both lists or in neither.
	 */
	private final ArrayList<AODistributionRuleForControlReadOnlyInterface> activeRules;
	private static cdmw.logging.Logger LOGGER = cdmw.logging.Logger.Get_Logger("COMW_ENV");

	public AODistributionRuleForControlProcessPerformer() {
		
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");	
		
		onlineRules = new ArrayList<AODistributionRuleForControlReadOnlyInterface>();
		activeRules = new ArrayList<AODistributionRuleForControlReadOnlyInterface>();
		
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
	}	
		
	/**
	 * Returns the internal list itself, not a copy; the logged count is only the size at the
	 * moment of the call.
	 */
	public ReadOnlyList<AODistributionRuleForControlReadOnlyInterface> getOnlineRules() {

		Logger.CDMW_DEBUG_NOALERT(LOGGER, onlineRules.size() + " Online Rule(s) retrived from the DDS.");
		
		ArrayList<AODistributionRuleForControlReadOnlyInterface> copyOnlineRules
			= new ArrayList<AODistributionRuleForControlReadOnlyInterface>();
		
		copyOnlineRules = onlineRules;
		
		return copyOnlineRules;
	}	
	
	/**
	 * Origin and status are tested separately, so an ONLINE and ACTIVE rule lands in both lists,
	 * and a rule processed twice appears twice. A null item throws NullPointerException at
	 * getOrigin.
	 */
	@Override
	public void performProcess(AODistributionRuleForControlReadOnlyInterface item) {
        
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
	 * Like getOnlineRules, hands back the internal active list itself, so its size can grow after
	 * this returns.
	 */
	public ReadOnlyList<AODistributionRuleForControlReadOnlyInterface> getActiveRules() {
		
		Logger.CDMW_DEBUG_NOALERT(LOGGER, activeRules.size() + " Active Rule(s) retrived from the DDS.");
		
		ArrayList<AODistributionRuleForControlReadOnlyInterface> copyOnlineRules
			= new ArrayList<AODistributionRuleForControlReadOnlyInterface>();
		
		copyOnlineRules = activeRules;
		
		return copyOnlineRules;	
	}
}
