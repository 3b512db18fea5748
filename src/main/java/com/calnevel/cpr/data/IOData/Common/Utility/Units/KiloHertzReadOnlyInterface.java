package com.calnevel.cpr.data.IOData.Common.Utility.Units;

/**
 * Frequency data definition, measured in kilohertz
 */
public interface KiloHertzReadOnlyInterface extends Comparable<KiloHertzReadOnlyInterface>{

	/** constant for minimum */
	public final static short MIN_KILO_HERTZ = (short) 2850;
	/** constant for maximum */
	public final static int MAX_KILO_HERTZ = 999999;
	/** constant defining null reference */
	public final static short NULL_KILO_HERTZ = (short) 0;

	/**
	 * NULL_KILO_HERTZ is 0, below MIN_KILO_HERTZ, so it never matches an in-range frequency.
	 */
	int getValue();
}
