package com.calnevel.cpr.data.IOData.Common.Utility.Units;

/**
 * This class represents an angle measured in tenths of degrees ( i.e. 3.3° is coded 33 with this
 * unit)
 */
public class TenthsOfDegrees implements
		TenthsOfDegreesReadOnlyInterface
{
	/** attribute holding the value */
	private final short value;		

	public TenthsOfDegrees(final short value)
	{
		this.value = value;
	}

	/** 
	 * returns the in tenths of degrees value of an angle
	 * */
	@Override
	public short getValue()
	{
		return value;
	};
	
	
	@Override
	public int compareTo(final TenthsOfDegreesReadOnlyInterface o) 
	{
		int result = 0;
		final TenthsOfDegreesReadOnlyInterface comparable = o;
		
		// Both shorts widen to int: 33 (3.3°) against 900 (90.0°) gives -1. There is no
		// wraparound, so 3599 ranks above 0.
		result = (this.value < comparable.getValue()) ? -1 : (this.value == comparable.getValue()) ? 0 : 1;			
		
		return result;
	}


}
