package com.calnevel.cpr.data.IOData.Common.Utility.Units;

/** This class represents the Allowed range and values for Heights, with feet compliant values (float)*/
public class SPFeet implements SPFeetReadOnlyInterface 
{
	/** attribute holding the Max value */
	private final FeetReadOnlyInterface max;
	/** attribute holding the Min value */
	private final FeetReadOnlyInterface min;
	/** attribute holding the unit */
	private final String unit;
	/** attribute holding the  value */
	private final FeetReadOnlyInterface value;
	
	/** constructor filling attributes
	 */
	public SPFeet(final FeetReadOnlyInterface max,
			final FeetReadOnlyInterface min,
			final String unit,
			final FeetReadOnlyInterface value
			){
		// Max comes before min, and both have the same type, so swapping them still compiles. No
		// range or null check is made.
		this.max = max;
		this.min = min;
		this.unit = unit;
		this.value = value;
	}
	

	@Override
	public FeetReadOnlyInterface getMax() {
		return max;
	}
	
	@Override
	public FeetReadOnlyInterface getMin() {
		return min;
	}
	
	/**
	 * The unit is returned exactly as passed, including null.
	 */
	@Override
	public String getUnit() {
		return unit;
	};
	
	
	@Override
	public FeetReadOnlyInterface getValue() {
		return value;
	};


}
