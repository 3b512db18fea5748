package com.calnevel.cpr.data.IOData.External.Airspace.Navigation;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Aircraft.AircraftCategory;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.TimeTableReadOnlyInterface;

/**
 * class that contains complete description of an pogo restriction
 */
public class POGORestriction implements POGORestrictionReadOnlyInterface
{
	//******** Attributes ********
	
	/*
	 * reference to the allowed aircraft category
	 */
	private ReadOnlyList <AircraftCategory> allowedAcftCategories = null;
	
	/*
	 *reference to the validity periods
	 */
	private final TimeTableReadOnlyInterface validityPeriods;
	
	//******** Constructor ********
	
	public POGORestriction( ReadOnlyList <AircraftCategory> allowedAcftCategories, 
				            TimeTableReadOnlyInterface validityPeriods)
	{
		// Both arguments are stored by reference. The category list is returned by its getter as
		// the same instance.
		this.allowedAcftCategories = allowedAcftCategories;
		this.validityPeriods = validityPeriods;
	}
	
	//******** Public Methods ********
	
	@Override
	public ReadOnlyList <AircraftCategory> getAllowedAcftCategories()
	{
		// Returns the list given to the constructor, or null if null was passed.
		return this.allowedAcftCategories;
	}

	@Override
	public TimeTableReadOnlyInterface getValidiftyPeriods()
	{
		return this.validityPeriods;
	}
}
