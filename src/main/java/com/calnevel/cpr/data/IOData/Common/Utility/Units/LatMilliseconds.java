package com.calnevel.cpr.data.IOData.Common.Utility.Units;

/** class specific for Latitude millisecond coding*/
public class LatMilliseconds extends AzimuthsMilliseconds implements LatMillisecondsReadOnlyInterface 
{
	
	/** constructor filling attributes
	 */
	public LatMilliseconds(final int value)
	{
		super(value);
	}
	

	
	/**
	 * Latitude ordering is exactly the azimuth ordering; no latitude-specific rule is added here.
	 */
	public int compareTo(LatMillisecondsReadOnlyInterface o)
	{
		return super.compareTo(o);
	}





}
