package com.calnevel.cpr.data.IOData.Common.Utility.Units;

public interface KilogramsPerMinutePerKNReadOnlyInterface
{
	/**
	 * Zero marks an absent value, so it cannot also mean a measured zero.
	 */
	public static final float NULL_K_M_KN = (float) 0.0;

	/** get value in Kg.min-1 per KN*/
	float getValue();
}
