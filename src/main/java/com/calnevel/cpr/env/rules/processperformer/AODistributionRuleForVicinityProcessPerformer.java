/*
 * Gathers vicinity distribution rules that the DCPS layer passes to this ProcessPerformer,
 * splitting them by origin and by status into two lists. performProcess appends to those lists.
 * getOnlineRules and getActiveRules return the lists themselves typed as ReadOnlyList, so later
 * appends are visible to earlier callers. Debug messages carry a slash-separated path naming the
 * access class and method.
 */
package com.calnevel.cpr.env.rules.processperformer;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.dcps.ProcessPerformer;
import com.calnevel.cpr.data.IOData.External.Rules.ApplicationObjects.AODistributionRuleForVicinityReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.DistributionRules.RuleOrigin;
import com.calnevel.cpr.data.IOData.External.Rules.DistributionRules.RuleStatus;

public class AODistributionRuleForVicinityProcessPerformer implements ProcessPerformer<AODistributionRuleForVicinityReadOnlyInterface> {

	/**
	 * Rules with origin ONLINE, kept in arrival order; entries are never removed.
	 */
	private final ArrayList<AODistributionRuleForVicinityReadOnlyInterface> onlineRules;
	/**
	 * Rules with status ACTIVE; membership here does not depend on membership in onlineRules.
	 */
	private final ArrayList<AODistributionRuleForVicinityReadOnlyInterface> activeRules;
	private static cdmw.logging.Logger LOGGER = cdmw.logging.Logger.Get_Logger("COMW_ENV");

	/**
	 * Both lists start empty, so a getter called before any performProcess returns an empty list.
	 */
	public AODistributionRuleForVicinityProcessPerformer() {
		
		Logger.CDMW_DEBUG_1_NOALERT(LOGGER, "RULESProxy/VicinityDistRulesAccess/AODistributionRuleForVicinityProcessPerformer");

		onlineRules = new ArrayList<AODistributionRuleForVicinityReadOnlyInterface>();
		activeRules = new ArrayList<AODistributionRuleForVicinityReadOnlyInterface>();

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
	}
	
	/**
	 * Returns the live online list rather than a copy, so a caller holding it sees rules appended
	 * later by performProcess.
	 */
	public ReadOnlyList<AODistributionRuleForVicinityReadOnlyInterface> getOnlineRules() {
		
		
		ArrayList<AODistributionRuleForVicinityReadOnlyInterface> copyOnlineRules
			= new ArrayList<AODistributionRuleForVicinityReadOnlyInterface>();
		
		// The size is read before the list is returned and can be out of date once more rules are
		// processed.
		Logger.CDMW_DEBUG_1_NOALERT(LOGGER, "RULESProxy/VicinityDistRulesAccess/AODistributionRuleForVicinityProcessPerformer/getOnlineRules/" + onlineRules.size() + " Online Rule(s) retrived from the DDS.");
		copyOnlineRules
			= new ArrayList<AODistributionRuleForVicinityReadOnlyInterface>();
		
		copyOnlineRules = onlineRules;
		
		return copyOnlineRules;
	}

	/**
	 * An item is appended to each list whose condition it meets: ONLINE origin to onlineRules,
	 * ACTIVE status to activeRules, both, or none. Duplicates are not checked, so the same rule
	 * processed twice is listed twice.
	 */
	@Override
	public void performProcess(AODistributionRuleForVicinityReadOnlyInterface item) {
        
		// The key is read only to log its designator. A null item fails here, before it is
		// sorted.
		Logger.CDMW_DEBUG_1_NOALERT(LOGGER, "RULESProxy/VicinityDistRulesAccess/AODistributionRuleForVicinityProcessPerformer/performProcess on " + item.getKey().getDesignator());	

		if(item.getOrigin() == RuleOrigin.ONLINE ){
			onlineRules.add(item);
		}
		
		if(item.getStatus() == RuleStatus.ACTIVE) {			
			activeRules.add(item);					
		}
		
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");		
	}
	
	/**
	 * Returns the live active list; the same size is logged twice, once in the short form and once
	 * with the access path.
	 */
	public ReadOnlyList<AODistributionRuleForVicinityReadOnlyInterface> getActiveRules() {
		
		Logger.CDMW_DEBUG_NOALERT(LOGGER, activeRules.size() + " Active Rule(s) retrived from the DDS.");
		
		ArrayList<AODistributionRuleForVicinityReadOnlyInterface> copyOnlineRules
			= new ArrayList<AODistributionRuleForVicinityReadOnlyInterface>();
		
		Logger.CDMW_DEBUG_1_NOALERT(LOGGER, "RULESProxy/VicinityDistRulesAccess/AODistributionRuleForVicinityProcessPerformer/getActiveRules/" + activeRules.size() + " Active Rule(s) retrived from the DDS.");
		copyOnlineRules = activeRules;
		
		return copyOnlineRules;
	}
}
