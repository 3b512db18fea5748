package com.calnevel.cpr.data.IOData.External.Rules.LocalRules;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AerodromeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.RunwayReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules.RuleItemReadOnlyInterface;

/**
 * All fields are final and set only in the constructor, so a rule never changes after it is built.
 */
public class LocalRule 
	implements LocalRuleReadOnlyInterface
{

	/** the usage of the rule for the aerodrome and runway on one side of the segment */
	private final AerodromeAndRunwayUsage usage;
	
	/** 1. the departed (or arrived if requested) airport of the flight plan */
	private final AerodromeReadOnlyInterface aerodrome;
	
	/** 2. The runway and the SID of which the 2 first letter are coming from the FPL item 18 DEP/ */
	private final ReadOnlyList<RunwayReadOnlyInterface> runway;
	
	/** 3. Conditions on the other fields (throughout the ICAO filed 15 for instance) */
	private final RuleItemReadOnlyInterface multiCriteria;
	
	/**
	 * Every argument is stored as given, with no null check and no copy, so the runway list is the
	 * caller's own reference.
	 */
	public LocalRule(AerodromeAndRunwayUsage usage, AerodromeReadOnlyInterface aerodrome, 
			ReadOnlyList<RunwayReadOnlyInterface> runway, 
			RuleItemReadOnlyInterface multiCriteria)
	{
		this.usage = usage;
		this.aerodrome = aerodrome;
		this.runway = runway;
		this.multiCriteria = multiCriteria;
		
	}

	@Override
	public AerodromeAndRunwayUsage getUsage() {
		return usage;
	}

	@Override
	public AerodromeReadOnlyInterface getAerodrome() {
		return aerodrome;
	}

	@Override
	public ReadOnlyList<RunwayReadOnlyInterface> getRunway() {
		// Returns the stored list itself, which may be null or empty if the rule was built that
		// way.
		return runway;
	}

	@Override
	public RuleItemReadOnlyInterface getMultiCriteria() {
		return multiCriteria;
	}
	
	
	
}
