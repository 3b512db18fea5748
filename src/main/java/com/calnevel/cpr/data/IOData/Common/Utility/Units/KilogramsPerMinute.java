package com.calnevel.cpr.data.IOData.Common.Utility.Units;

/**
 * This class represents a mass flow of fuel measured in kilograms per minute
 */
public class KilogramsPerMinute implements KilogramsPerMinuteReadOnlyInterface
{
	/** attribute holding the value for fuel-flow mass value */	
	private final float value;

	/**
	 * The value is fixed at construction, and no range check or null marker applies to this unit.
	 */
	public KilogramsPerMinute(final float value){
		this.value = value;
	}

	/** 
	 * return the mass flow in Kilograms per minute
	 * */
	public float getValue()
	{
		return value;
	};




}
