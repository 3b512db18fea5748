package com.calnevel.cpr.data.IOData.Common.Utility.Units;

public interface SecondsReadOnlyInterface
{
	/**
	 * NULL_SECONDS equals MIN_SECONDS, so an absent value and second 0 look the same.
	 */
	final static short NULL_SECONDS = (short)0;    
	final static short MIN_SECONDS = (short) 0;    
	final static short MAX_SECONDS = (short) 59; 

	/** return the value expressed in seconds*/
	short getValue();
}
