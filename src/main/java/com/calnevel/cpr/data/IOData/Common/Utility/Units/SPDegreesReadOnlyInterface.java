package com.calnevel.cpr.data.IOData.Common.Utility.Units;

/** This interface represents the Allowed range and values for Attitude angles and heading, with degrees compliant values (float)*/
public interface SPDegreesReadOnlyInterface {

	/** 
	 * return the Maximum Value
	 * */
	DegreesReadOnlyInterface getMax();
	/** 
	 * returns the Minimum Value
	 * */
	DegreesReadOnlyInterface getMin();
	/** 
	 * returns  the unit 
	 * */
	String getUnit();
	
	
	/** 
	 * returns  the value
	 * */
	DegreesReadOnlyInterface getValue();

}
