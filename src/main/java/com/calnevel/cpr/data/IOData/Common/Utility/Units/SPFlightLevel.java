package com.calnevel.cpr.data.IOData.Common.Utility.Units;

/** This class represents the Allowed range and values for Flight level */
public class SPFlightLevel implements SPFlightLevelReadOnlyInterface 
{	/** attribute holding the Max value */
	private final FlightLevelReadOnlyInterface max;
	/** attribute holding the Min value */
	private final FlightLevelReadOnlyInterface min;
	/** attribute holding the unit */
	private final String unit;
	/** attribute holding the  value */
	private final FlightLevelReadOnlyInterface value;
	
	/** constructor filling attributes
	 */
	public SPFlightLevel(final FlightLevelReadOnlyInterface max, 
			final FlightLevelReadOnlyInterface min, 
			final String unit,
			final FlightLevelReadOnlyInterface value
			){	
		// References are kept exactly as passed, in max, min, unit, value order. The three level
		// arguments share a type, so the compiler cannot catch a swap.
		this.max = max;
		this.min = min;
		this.unit = unit;
		this.value = value;
	}

	


	/** 
	 * return the Maximum Value
	 * */
	@Override
	public FlightLevelReadOnlyInterface getMax() {
		return max;
	}

	/** 
	 * returns the Minimum Value
	 * */
	@Override
	public FlightLevelReadOnlyInterface getMin() {
		return min;
	}
	/** 
	 * returns  the unit 
	 * */
	@Override
	public String getUnit() {
		// Nothing checks this text against the level values.
		return unit;
	};
	
	
	/** 
	 * returns  the value
	 * */
	@Override
	public FlightLevelReadOnlyInterface getValue() {
		return value;
	};

}
