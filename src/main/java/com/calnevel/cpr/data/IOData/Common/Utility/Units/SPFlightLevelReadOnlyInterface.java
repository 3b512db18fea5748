package com.calnevel.cpr.data.IOData.Common.Utility.Units;

/** This interface represents the Allowed range and values for Flight level */
public interface SPFlightLevelReadOnlyInterface 
{
	/** 
	 * return the Maximum Value
	 * */
	FlightLevelReadOnlyInterface getMax();
	/** 
	 * returns the Minimum Value
	 * */
	FlightLevelReadOnlyInterface getMin();
	/** 
	 * returns  the unit 
	 * */
	String getUnit();

	/** 
	 * returns  the value
	 * */
	FlightLevelReadOnlyInterface getValue();
}
