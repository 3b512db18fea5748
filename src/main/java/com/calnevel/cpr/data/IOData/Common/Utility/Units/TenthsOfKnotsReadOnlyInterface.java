package com.calnevel.cpr.data.IOData.Common.Utility.Units;

/**
 * This interface represents a speed measured in tenth of knot
 */
public interface TenthsOfKnotsReadOnlyInterface {

	/**
	 * Zero marks absent; the value it guards is in tenths of knots.
	 */
	final static int NULL_KNOTS = 0;

	/** returns the numerical tenth of knot speed */
	int getValue();

    
}
