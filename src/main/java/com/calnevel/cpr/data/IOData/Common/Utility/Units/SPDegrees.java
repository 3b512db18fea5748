package com.calnevel.cpr.data.IOData.Common.Utility.Units;

/** This class represents the Allowed range and values for Attitude angles and heading, with degrees compliant values (float)*/
public class SPDegrees 
implements SPDegreesReadOnlyInterface {

	/** attribute holding the Max value */
	private final DegreesReadOnlyInterface max;
	/** attribute holding the Min value */
	private final DegreesReadOnlyInterface min;
	/** attribute holding the unit */
	private final String unit;
	/** attribute holding the  value */
	private final DegreesReadOnlyInterface value;

	
	/** constructor filling attributes
	 */
	public SPDegrees(final DegreesReadOnlyInterface max,
		final DegreesReadOnlyInterface min,
		final String unit,
		final DegreesReadOnlyInterface value)
	{
		// Parameters come in the order max, min, unit, value. They are stored as given, with no
		// check that min <= value <= max or that any of them is non-null.
		this.max = max;
		this.min = min;
		this.unit = unit;
		this.value = value;
	}

	/** 
	 * return the Maximum Value
	 * */
	@Override
	public DegreesReadOnlyInterface getMax() {
		return max;
	}
	/** 
	 * returns the Minimum Value
	 * */
	@Override
	public DegreesReadOnlyInterface getMin() {
		return min;
	}
	/** 
	 * returns  the unit 
	 * */
	@Override
	public String getUnit() {
		// The unit is free text; nothing ties it to the degree values.
		return unit;
	};
	
	
	/** 
	 * returns  the value
	 * */
	@Override
	public DegreesReadOnlyInterface getValue() {
		return value;
	};

}
