package com.calnevel.cpr.data.IOData.Common.Utility.Units;

/** This interface represents the Allowed range and values for Heights, with feet compliant values (float)*/
public interface SPFeetReadOnlyInterface {

	/** 
	 * return the Maximum Value
	 * */
	FeetReadOnlyInterface getMax();
	/** 
	 * returns the Minimum Value
	 * */
	FeetReadOnlyInterface getMin();
	/** 
	 * returns  the unit 
	 * */
	String getUnit();
	
	
	/** 
	 * returns  the value
	 * */
	FeetReadOnlyInterface getValue();

}
