package com.calnevel.cpr.data.IOData.Common.Utility.Units;

/** This class represents the Allowed range and values for Capacity and allowed mean rate of change equipment along track*/
public class SPFeetPerMinute 
implements SPFeetPerMinuteReadOnlyInterface{


	/** attribute holding the Max value */
	private final FeetPerMinuteReadOnlyInterface max;
	/** attribute holding the Min value */
	private final FeetPerMinuteReadOnlyInterface min;
	/** attribute holding the unit */
	private final String unit;
	/** attribute holding the  value */
	private final FeetPerMinuteReadOnlyInterface value;
	
	/** constructor filling attributes
	 */
	public SPFeetPerMinute(final FeetPerMinuteReadOnlyInterface max
			, final FeetPerMinuteReadOnlyInterface min
			, final String unit
			, final FeetPerMinuteReadOnlyInterface value 
			){
		// Arguments arrive as max, min, unit, value. Max and min share one type, so a swap is not
		// caught, and nothing checks that value lies between them.
		this.max = max;
		this.min = min;
		this.unit = unit;
		this.value = value;
		
	}

	@Override
	public FeetPerMinuteReadOnlyInterface getMax() {
		return max;
	}
	
	@Override
	public FeetPerMinuteReadOnlyInterface getMin() {
		
		return min;
	}
	
	/**
	 * Returned as given, null included.
	 */
	@Override
	public String getUnit() {
		return unit;
	};
	
	
	@Override
	public FeetPerMinuteReadOnlyInterface getValue() {
		return value;
	};

}
