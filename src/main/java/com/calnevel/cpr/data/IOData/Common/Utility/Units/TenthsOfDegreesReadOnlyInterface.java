package com.calnevel.cpr.data.IOData.Common.Utility.Units;

/**
 * This interface represents an angle measured in tenths of degrees ( i.e. 3.3°
 * is coded 33 with this unit)
 */
public interface TenthsOfDegreesReadOnlyInterface extends
		Comparable<TenthsOfDegreesReadOnlyInterface>
{
	/**
	 * constant defining the null reference for degree (tenth of degree)data
	 */
	public final static short NULL_TENTHS_OF_DEGREES = 0;
	
	/**
	 * 0..3599 covers one full turn in tenths, 0.0° to 359.9°. NULL equals MIN, so an absent angle
	 * reads as 0°.
	 */
	public final static short MIN_TENTHS_OF_DEGREES = 0;
	public final static short MAX_TENTHS_OF_DEGREES = 3599;

	
	/**
	 * returns the in tenths of degrees value of an angle
	 */
	short getValue();
}
