package com.calnevel.cpr.data.IOData.Common.Utility.Units;

/**
 * This class represents a speed measured in kilometres per hour
 */
public class KilometersPerHour implements KilometersPerHourReadOnlyInterface
{
	/** attribute holding the value for speed in KM/H value */
	private final float value;
	
	/** constructor filling attributes
	 * 
	 * @param value
	 */
	public KilometersPerHour(final float value)
	{		
		this.value = value;		
	}
	
	
	
	/**
	 * Returns the speed as built; 0.0f matches NULL_KILOMETERS_PER_HOUR and therefore means
	 * absent.
	 */
	public float getValue()
	{
		return value;
	};

	
}
