package com.calnevel.cpr.data.IOData.Common.Utility.Units;

/**
 * This class represents the mach speed along aircraft trajectory
 */
public class Machs implements MachsReadOnlyInterface

{

	/** attribute holding the value */
	private final float value;
	
			
	/** constructor filling attributes
	 * 
	 * @param value
	 */
	public Machs(final float value)
	{		
		// Stored without clamping to MIN_MACHS..MAX_MACHS; zero matches both NULL_MACHS and
		// MIN_MACHS.
		this.value = value;
	}

	/** 
	 * returns the mach speed along aircraft trajectory
	 * */
	public float getValue()
	{
		return value;
	};

}
