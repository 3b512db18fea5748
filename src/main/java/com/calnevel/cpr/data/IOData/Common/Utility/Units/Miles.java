package com.calnevel.cpr.data.IOData.Common.Utility.Units;

/**
 * This class represents a distance measured in miles
 */
public class Miles 
implements MilesReadOnlyInterface
{

	/** attribute holding the value */
	private final float value; 
	
	
	/** constructor filling attributes
	 * 
	 * @param value
	 */
	public Miles(final float value)
	{		
		this.value = value;		
	}

	@Override
	public float getValue() 
	{
		return value;
	}
	

	@Override
	public int compareTo(MilesReadOnlyInterface o) {
		int result = 0;
		MilesReadOnlyInterface comparable = o;
		
		// Three-way float comparison using only the argument's getValue(): 5.0 against 7.5 gives
		// -1, and equal values give 0.
		result = (this.value < comparable.getValue()) ? -1 : (this.value == comparable.getValue()) ? 0 : 1;			
		
		return result;
	}


}
