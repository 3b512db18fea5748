package com.calnevel.cpr.data.IOData.Common.Utility.Units;

/**
 * This class represents a distance measured in kilometres
 */
public class Kilometers implements KilometersReadOnlyInterface 
{

	/** attribute holding the value */
	private final float value; 
	
	
	/** constructor filling attributes
	 * 
	 * @param value
	 */
	public Kilometers(final float value)
	{		
		// Stored unchecked; 0.0f equals NULL_KILOMETERS, so a zero distance reads as absent.
		this.value = value;		
	}

	

	/** 
	 * return the distance measured in kilometres
	 * */
	@Override
	public float getValue() {
		return value;
	};


}
