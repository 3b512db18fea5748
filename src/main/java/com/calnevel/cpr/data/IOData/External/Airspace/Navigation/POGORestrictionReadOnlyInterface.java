package com.calnevel.cpr.data.IOData.External.Airspace.Navigation;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Aircraft.AircraftCategory;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.TimeTableReadOnlyInterface;

/**
 * interface that contains complete description of a pogo restriction read only interface
 */
public interface POGORestrictionReadOnlyInterface
{
  /**
   * gets allowed aircraft categories
   * @return         ReadOnlyList<AircraftCategory>
   */
	ReadOnlyList <AircraftCategory> getAllowedAcftCategories();
	
	/**
	 * gets  validity periods
	 * @return         TimeTableReadOnlyInterface
	 */
	TimeTableReadOnlyInterface getValidiftyPeriods();
}
