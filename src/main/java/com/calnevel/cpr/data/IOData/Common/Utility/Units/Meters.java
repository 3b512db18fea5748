package com.calnevel.cpr.data.IOData.Common.Utility.Units;

/**
 * This class represents a level measured in Meters
 */
public class Meters implements MetersReadOnlyInterface 
{

	/** attribute holding the value */
	private final float value; 
	
	/** constructor filling attributes
	 * 
	 * @param value
	 */
	public Meters(final float value)
	{		
		// Stored as given; 0 matches NULL_METERS, so a zero altitude reads as absent.
		this.value = value;		
	}

	
	/** 
	 * return the altitude measured in Meters
	 * */
	public float getValue()
	{
		return value;
	};

	

}
