package com.calnevel.cpr.data.IOData.Common.Utility.Units;

/**
 * This class represents a speed measured in tenth of knot
 */
public class TenthsOfKnots implements TenthsOfKnotsReadOnlyInterface {

	/** attribute holding the value for speed in tenths of knot */
	private final int value;

	/**
	 * The value is in tenths, so 250 knots is passed as 2500; it is stored unchecked.
	 */
	public TenthsOfKnots(final int value){
		this.value = value; 
	};

	/** returns the numerical tenth of knot speed */
	public int getValue(){
		return value;
	};



}
