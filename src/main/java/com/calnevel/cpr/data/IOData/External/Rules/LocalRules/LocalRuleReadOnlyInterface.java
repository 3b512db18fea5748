package com.calnevel.cpr.data.IOData.External.Rules.LocalRules;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AerodromeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.RunwayReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules.RuleItemReadOnlyInterface;

/**
 * A rule defines a menu of RBT candidates matching specified conditions. <p>
 * Conditions relate to several different items of the ICAO flight plan (throughout the 18 fields). <p>
 * the complete matching cannot be done at the local level so the AND of the conditions cannot be implemented here<p>
 * LocalRule(s), through its own criteria field contains an ANDing of the conditions
 *
 */
public interface LocalRuleReadOnlyInterface {
	
	/**
	 * the usage of the rule for the aerodrome and runway (departure, arrival or both)
	 */
	AerodromeAndRunwayUsage getUsage();
	
	
	/****** LOCAL CRITERIA *******/
	/**
	 * 1. the departed (or arrived if requested) airport of the flight plan
	 */
	AerodromeReadOnlyInterface getAerodrome();
	
	
	
	/**
	 * 2. The runway and the SID of which the 2 first letter are coming from the FPL item 18 DEP/
	 *  
	 *  @return a runway if a runway usage is associated
	 *  
	 */
	ReadOnlyList<RunwayReadOnlyInterface> getRunway();
		
	
	
	/**
	 * 3. group of other criteria that can be matched at the local level (throughout the ICAO filed 15 for instance)
	 */
	RuleItemReadOnlyInterface getMultiCriteria();
	
	
	
}
