package com.calnevel.cpr.data.IOData.Common.Utility.Units;

/** class specific for Longitude millisecond coding*/
public class LongMilliseconds extends AzimuthsMilliseconds implements LongMillisecondsReadOnlyInterface 
{
	
	/** constructor filling attributes
	 */
	public LongMilliseconds(final int value)
	{
		super(value);
	}
	

	
	/** 
	 * compares two longitude values, delegating to the azimuth comparison
	 */
	public int compareTo(LongMillisecondsReadOnlyInterface o)
	{
		// No longitude-specific wrap or sign handling is added; the inherited result is returned
		// unchanged.
		return super.compareTo(o);
	}





}
