package com.calnevel.cpr.data.IOData.Common.Utility.Units;

public interface MinutesReadOnlyInterface
{
	/**
	 * NULL_MINUTES equals MIN_MINUTES, so an absent value reads as minute 0.
	 */
	final static short NULL_MINUTES = (short)0;    
	final static short MIN_MINUTES = (short) 0;    
	final static short MAX_MINUTES = (short) 59;  

	/** returns the value as the amount of minutes*/
	short getValue();
}
