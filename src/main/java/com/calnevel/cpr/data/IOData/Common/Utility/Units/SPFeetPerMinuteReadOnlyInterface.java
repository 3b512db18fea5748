package com.calnevel.cpr.data.IOData.Common.Utility.Units;

/** This interface represents the Allowed range and values for Capacity and allowed mean rate of change equipment along track*/
public interface SPFeetPerMinuteReadOnlyInterface {


	/** 
	 * return the Maximum Value
	 * */
	FeetPerMinuteReadOnlyInterface getMax();
	/** 
	 * returns the Minimum Value
	 * */
	FeetPerMinuteReadOnlyInterface getMin();
	/** 
	 * returns  the unit 
	 * */
	String getUnit();
	
	
	/** 
	 * returns  the value
	 * */
	FeetPerMinuteReadOnlyInterface getValue();

}
