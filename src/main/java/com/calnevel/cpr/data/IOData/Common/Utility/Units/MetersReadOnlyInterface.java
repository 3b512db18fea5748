package com.calnevel.cpr.data.IOData.Common.Utility.Units;

/**
* This interface represents a level measured in Meter
*/
public interface MetersReadOnlyInterface 
{
	
	/**
	 * Zero marks absent; the int literal widens to 0.0f.
	 */
	final static float NULL_METERS = 0;

	
	/** 
	 * return the altitude measured in Meters
	 * */
	float getValue();
}
