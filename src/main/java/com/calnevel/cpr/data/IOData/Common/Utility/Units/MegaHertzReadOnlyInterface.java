package com.calnevel.cpr.data.IOData.Common.Utility.Units;

/**
 * NULL_MEGA_HERTZ (0.0) lies below MIN_MEGA_HERTZ (118.0), so it never matches an in-range
 * frequency.
 */
public interface MegaHertzReadOnlyInterface extends Comparable<MegaHertzReadOnlyInterface>{

	/** constant defining null reference */
	public final static float NULL_MEGA_HERTZ= (float) 0.0;
	/** constant for minimum */
	public final static float MIN_MEGA_HERTZ =  (float)  118.0;
	/** constant for maximum */
	public final static float MAX_MEGA_HERTZ = (float) 399.975;

	float getValue();

}
