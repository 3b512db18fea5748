package com.calnevel.cpr.data.IOData.Common.Utility.Units;

/**
 * This class represents a mass measured in Kilograms
 */
public class Kilograms 
implements KilogramsReadOnlyInterface  
{

	/** attribute holding the value */
	private final int value;

	/**
	 * Stores the value as given, with no check against MIN_KILOGRAMS or MAX_KILOGRAMS.
	 */
	public Kilograms(final int value){
		this.value = value;
	}


	/** 
	 * returns the mass in Kilograms
	 * */
	public int getValue() 
	{
		return value;
	};
}
